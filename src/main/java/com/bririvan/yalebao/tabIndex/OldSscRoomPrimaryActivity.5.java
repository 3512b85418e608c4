package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.CaishuziGridViewAdapter;
import com.bririvan.yalebao.adapter.DaxiaodanSGridViewAdapter;
import com.bririvan.yalebao.adapter.TeshuWanFGridViewAdapter;
import com.bririvan.yalebao.adapter.TouzhuViewPagerAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.tabChongZhi.ChongzhiActivity2;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialog1;
import com.bririvan.yalebao.weight.NewMyOddsPopuWindow;
import java.util.ArrayList;

/**
 * Activity hosting the bet popup. Its three pages (index 0, 1, 2) each pair with their own rule
 * list, grid adapter, stored grid position and intro text, and every switch on a page index relies
 * on that order.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener{

    private NewMyOddsPopuWindow newMyOddsPopuWindow;

    private Context context;

    private EditText edit_jine;

    private double singlebet;
    private double minsinglebe;

    private String mRoleId;
    private String mOdds;
    private String mRoleName;
    private String mTouzhuJine;
    private int mPlayStyleId;
    private Button btn_min_touzhu;
    private Button btn_max_touzhu;
    private Button btn_touzhu1;
    private MyDialog1 myDialog1;
    private TouzhuViewPagerAdapter pagerAdapter;
    private RelativeLayout rel_content;

    private View viewTouzhu;

    private PopupWindow popupWindowTouzhu;
    public boolean isKaijianging;
    private View contentView;
    private DaxiaodanSGridViewAdapter daxiaodanSGridViewAdapter;
    private CaishuziGridViewAdapter caishuziGridViewAdapter;
    private TeshuWanFGridViewAdapter teshuWanFGridViewAdapter;
    private int daxiaoDSPosition;
    private int caishuziPosition;
    private int teshuWFPosition;
    private TextView tv_introduce_daxiao;
    private TextView tv_introduce_cai;
    private TextView tv_introduce_teshu;

    private void showPopwindowTouzhu() {
        // The popup and all its listeners are built once, on the first call. Later calls skip this
        // block and only refresh the selected rule before showing.
        if (popupWindowTouzhu == null) {
            rel_content = (RelativeLayout) viewTouzhu.findViewById(R.id.rel_content);
            screenWidth = CustomApplication.app.displayMetrics.widthPixels;
            screenHeight = CustomApplication.app.displayMetrics.heightPixels;
            if (popupWindowTouzhu == null) {
                popupWindowTouzhu = new PopupWindow(viewTouzhu,
                        ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT, true);
            }

            popupWindowTouzhu.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            // The later setSoftInputMode call replaces the earlier one, so the popup resizes
            // rather than being overlapped when the keyboard opens.
            popupWindowTouzhu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            edit_jine = (EditText) viewTouzhu.findViewById(R.id.edit_jine);
            Button btn_chongzhi = (Button) viewTouzhu.findViewById(R.id.btn_chongzhi);
            Button btn_peilv = (Button) viewTouzhu.findViewById(R.id.btn_peilv);

            btn_min_touzhu = (Button) viewTouzhu.findViewById(R.id.btn_min_touzhu);
            btn_max_touzhu = (Button) viewTouzhu.findViewById(R.id.btn_max_touzhu);


            btn_touzhu1 = (Button) viewTouzhu.findViewById(R.id.btn_touzhu1);

            btn_chongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recharge screen is opened for a result with request code 0.
                    startActivityForResult(new Intent(OldSscRoomPrimaryActivity.this, ChongzhiActivity2.class),0);
                }
            });

            btn_peilv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWindowSoftInput(edit_jine);
                    // The keyboard is hidden before the odds popup opens so the two do not
                    // overlap.
                    newMyOddsPopuWindow.show(contentView);

                }
            });

            btn_touzhu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled first so repeated taps cannot send a second bet while
                    // this one runs. The closed-betting branch re-enables it itself before
                    // returning.
                    setGoTouzhuBtnIsEnable(false);
                    // While isKaijianging is set, nothing is sent. The dialog is shown and the
                    // amount field is left untouched.
                    if (isKaijianging) {
                        myDialog1.setMessage("已封盘，停止下注");
                        myDialog1.show();
                        myDialog1.btn_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (myDialog1.isShowing() && myDialog1 != null) {
                                    myDialog1.dismiss();
                                }
                            }
                        });
                        setGoTouzhuBtnIsEnable(true);
                        return;
                    }
                    mTouzhuJine = edit_jine.getText().toString();

                    // If the current page's list is null or empty, mRoleId, mOdds and mRoleName
                    // keep whatever values they held from an earlier bet. The stored position is
                    // used as is here, without the clamp applied when the popup is shown.
                    switch (mCurrentPager) {
                        case 0://大小单双
                            mPlayStyleId = getPlayStyleId(mCurrentPager);
                            if (ruleBaseBeansDa != null && ruleBaseBeansDa.size() != 0) {
                                RuleBaseBean modelDa = ruleBaseBeansDa.get(daxiaoDSPosition);
                                mRoleId = "" + modelDa.getId();
                                mOdds = "" + modelDa.getOdds();
                                mRoleName = modelDa.getName();
                            }
                            break;
                        case 1://猜数字
                            mPlayStyleId = getPlayStyleId(mCurrentPager);
                            if (ruleBaseBeansCai != null && ruleBaseBeansCai.size() != 0) {
                                RuleBaseBean modelCai = ruleBaseBeansCai.get(caishuziPosition);
                                mRoleId = "" + modelCai.getId();
                                mOdds = "" + modelCai.getOdds();
                                mRoleName = modelCai.getName();
                            }
                            break;
                        case 2://特殊玩法
                            mPlayStyleId = getPlayStyleId(mCurrentPager);
                            if (ruleBaseBeansTe != null && ruleBaseBeansTe.size() != 0) {
                                RuleBaseBean modelTeshu = ruleBaseBeansTe.get(teshuWFPosition);
                                mRoleId = "" + modelTeshu.getId();
                                mOdds = "" + modelTeshu.getOdds();
                                mRoleName = modelTeshu.getName();
                            }
                            break;
                    }
                    // This flag is set before touzhuAction so the call is marked as a bet from
                    // this popup.
                    mIsNormalTou = true;
                    touzhuAction(mRoleId, mOdds, mRoleName, mTouzhuJine, mPlayStyleId);
                }
            });

            // 设为最小投注金额
            btn_min_touzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // userAmount starts as "0", so before a balance arrives this always takes
                        // the recharge branch. A parse failure is caught and leaves the field
                        // unchanged.
                        double userAmountD = Double.parseDouble(userAmount);
                        LogUtils.e(TAG, "userAmount:" + userAmount);
                        if (userAmountD == 0) {
                            UiUtil.showToast(context, "余额不足,请充值");
                            edit_jine.setText("0");
                        } else if (userAmountD < minsinglebe) { // 用户余额不足以投注一次
                            // The cast truncates the balance. With a balance of 12.8 and a minimum
                            // of 20, the field shows 12.
                            int MuserAmount = (int) userAmountD;
                            UiUtil.showToast(context, "余额不足");
                            edit_jine.setText(MuserAmount + "");
                        } else {
                            // The minimum is shown as a whole number. For example, 10.0 becomes
                            // "10".
                            int min_betmoney_int = (int) minsinglebe;
                            edit_jine.setText(min_betmoney_int + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // 投注金额翻倍
            btn_max_touzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touzhuJine = edit_jine.getText().toString().trim();
                    // Only the exact strings "" and "0" are rejected here. Every other value goes
                    // on to parsing.
                    if ("".equals(touzhuJine) || "0".equals(touzhuJine)) {
                        UiUtil.showToast(context, "请填写投注金额");
                    } else {
                        try {
                            double userAmountD = Double.parseDouble(userAmount);
                            // The doubled amount is checked against the single-bet cap first and
                            // the balance second. With a cap of 500 and a balance of 400, an entry
                            // of 300 doubles to 600, hits the cap, and the field is set to 400. An
                            // entry of 150 with a balance of 250 doubles to 300, is under the cap,
                            // and is cut to 250.
                            double touzhuJineDouble = Double.parseDouble(touzhuJine) * 2;
                            if (touzhuJineDouble > singlebet) {
                                UiUtil.showToast(context, "单笔投注金额不能大于" + (int) singlebet + "元宝");
                                // Past the cap, the field gets the smaller of the cap and the
                                // balance, both truncated to whole numbers.
                                if (userAmountD > singlebet) {
                                    edit_jine.setText((int) singlebet + "");
                                } else {
                                    edit_jine.setText((int) userAmountD + "");
                                }
                            } else if (touzhuJineDouble > userAmountD) {
                                LogUtils.e(TAG, "用户余额(整型):" + (int) userAmountD);
                                edit_jine.setText((int) userAmountD + "");
                            } else {
                                int touzhuJineInt = Integer.parseInt(touzhuJine) * 2;
                                edit_jine.setText(touzhuJineInt + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            final ViewPager view_pager_touzhu = (ViewPager) viewTouzhu.findViewById(R.id.view_pager_touzhu);
            final TextView tv_wanfa = (TextView) viewTouzhu.findViewById(R.id.tv_wanfa);
            tv_wanfa.setText("大小单双");
            final ImageView iv_wanfa_icon = (ImageView) viewTouzhu.findViewById(R.id.iv_wanfa_icon);
            iv_wanfa_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_cjf_danshuang_tb));
            final ImageView img_zuohua = (ImageView) viewTouzhu.findViewById(R.id.img_zuohua);
            img_zuohua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrows wrap around. With 3 pages, left from page 0 goes to page 2.
                    currentItem--;
                    if (currentItem<0) {
                        currentItem = views.size() - 1;
                    }
                    view_pager_touzhu.setCurrentItem(currentItem);
                }
            });
            final ImageView img_youhua = (ImageView) viewTouzhu.findViewById(R.id.img_youhua);
            img_youhua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Right from the last page wraps back to page 0.
                    currentItem++;
                    if (currentItem >= views.size()) {
                        currentItem = 0;
                    }
                    view_pager_touzhu.setCurrentItem(currentItem);
                }
            });
            pagerAdapter = new TouzhuViewPagerAdapter(views, context);
            view_pager_touzhu.setAdapter(pagerAdapter);
            // Opens on the page that was current before the popup was first built.
            view_pager_touzhu.setCurrentItem(currentItem);

            view_pager_touzhu.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // This is updated first so a bet tapped after swiping reads the new page's
                    // list and position.
                    mCurrentPager = position;
                    switch (position) {
                        case 0:
                            playStyleId = getPlayStyleId(position);
                            // The list must already be non-null here, because size() is called
                            // before the null check below. Rules are fetched only while the list
                            // is empty.
                            if (ruleBaseBeansDa.size() == 0) {
                                getPlaytListRule(position, playStyleId);
                            }
                            tv_wanfa.setText("大小单双");
                            iv_wanfa_icon.setImageResource(R.drawable.img_cjf_danshuang_tb);
                            rel_content.setBackgroundResource(R.drawable.img_fj_daxiaodanshuang_di);
                            // Each page keeps its own grid position, so a selection survives
                            // swiping away and back.
                            if (ruleBaseBeansDa != null && ruleBaseBeansDa.size() != 0) {
                                RuleBaseBean modelDa = ruleBaseBeansDa.get(daxiaoDSPosition);
                                String winNumber = modelDa.getWinNumber();
                                roleId = "" + modelDa.getId();
                                Odds = "" + modelDa.getOdds();
                                roleName = modelDa.getName();
                                tv_introduce_daxiao.setText("中奖和值：" + winNumber);
                                LogUtils.i(TAG, "modelDa.getPlayId:" + modelDa.getPlayId());
                            }
                            break;
                        case 1:
                            playStyleId = getPlayStyleId(position);
                            if (ruleBaseBeansCai.size() == 0) {
                                getPlaytListRule(position, playStyleId);
                            }
                            tv_wanfa.setText("猜数字");
                            iv_wanfa_icon.setImageResource(R.drawable.img_cjf_caishuzi_tb);
                            rel_content.setBackgroundResource(R.drawable.img_fj_caishuzi_di);
                            if (ruleBaseBeansCai != null && ruleBaseBeansCai.size() != 0) {
                                RuleBaseBean modelCai = ruleBaseBeansCai.get(caishuziPosition);
                                roleId = "" + modelCai.getId();
                                Odds = "" + modelCai.getOdds();
                                roleName = modelCai.getName();
                                String winNumberCai = modelCai.getWinNumber();
                                tv_introduce_cai.setText("中奖号码：" + winNumberCai);

                                LogUtils.i(TAG, "modelCai.getPlayId:" + modelCai.getPlayId());
                            }
                            break;
                        case 2:
                            playStyleId = getPlayStyleId(position);
                            if (ruleBaseBeansTe.size() == 0) {
                                getPlaytListRule(position, playStyleId);
                            }
                            tv_wanfa.setText("特殊玩法");
                            iv_wanfa_icon.setImageResource(R.drawable.img_cjf_teshuwanfai_tb);
                            rel_content.setBackgroundResource(R.drawable.img_fj_teshuwanfai_di);
                            if (ruleBaseBeansTe != null && ruleBaseBeansTe.size() != 0) {
                                RuleBaseBean modelTeshu = ruleBaseBeansTe.get(teshuWFPosition);
                                roleId = "" + modelTeshu.getId();
                                Odds = "" + modelTeshu.getOdds();
                                roleName = modelTeshu.getName();
                                String winNumberTeshu = modelTeshu.getWinNumber();
                                // Only these four names set the intro text. Any other name leaves
                                // the text from before.
                                if ("红".equals(roleName)) {
                                    tv_introduce_teshu.setText("中奖和值：" + winNumberTeshu);
                                } else if ("绿".equals(roleName)) {
                                    tv_introduce_teshu.setText("中奖和值：" + winNumberTeshu);
                                } else if ("蓝".equals(roleName)) {
                                    tv_introduce_teshu.setText("中奖和值：" + winNumberTeshu);
                                } else if ("豹子".equals(roleName)) {
                                    tv_introduce_teshu.setText("三个数字一致即为中奖");
                                }

                                LogUtils.i(TAG, "modelTeshu.getPlayId:" + modelTeshu.getPlayId());
                            }
                            break;
                    }
                    // This keeps the arrow index in step with swipes, so the arrows continue from
                    // the swiped-to page.
                    currentItem = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            LinearLayout lin_touzhu_cheng = (LinearLayout) viewTouzhu.findViewById(R.id.lin_touzhu_cheng);

            ViewGroup.LayoutParams ly2 = rel_content.getLayoutParams();
            // Integer division comes first. On a 1920 px screen the height is 192*4 = 768. On a
            // 1366 px screen it is 136*4 = 544, slightly under 40%.
            ly2.height = screenHeight / 10 * 4;
            rel_content.setLayoutParams(ly2);

            LinearLayout layout = (LinearLayout) viewTouzhu.findViewById(R.id.lin_aa);
            lin_touzhu_cheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This area of the popup layout closes the popup when tapped.
                    popupWindowTouzhu.dismiss();
                }
            });

            popupWindowTouzhu.setFocusable(true);
            // Together with the background drawable set below, this lets a touch outside the
            // content dismiss the popup. On older platform versions, outside touches do not
            // dismiss a PopupWindow without a background.
            popupWindowTouzhu.setOutsideTouchable(true);

            popupWindowTouzhu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_touming));

            popupWindowTouzhu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }


        // Runs on every show, not only the first. If a stored position is past the end of a list
        // that has since shrunk, it falls back to item 0 and moves the grid highlight there, so a
        // stale index never reaches get().
        playStyleId = getPlayStyleId(mCurrentPager);
        switch (mCurrentPager) {
            case 0:
                if (ruleBaseBeansDa != null && ruleBaseBeansDa.size() != 0) {
                    RuleBaseBean modelDa;
                    if (ruleBaseBeansDa.size() > daxiaoDSPosition) {
                        modelDa = ruleBaseBeansDa.get(daxiaoDSPosition);
                    } else {
                        modelDa = ruleBaseBeansDa.get(0);
                        daxiaodanSGridViewAdapter.setSelection(0);
                    }
                    roleId = "" + modelDa.getId();
                    Odds = "" + modelDa.getOdds();
                    roleName = modelDa.getName();
                }
                break;
            case 1:
                if (ruleBaseBeansCai != null && ruleBaseBeansCai.size() != 0) {
                    RuleBaseBean modelCai;
                    if (ruleBaseBeansCai.size() > caishuziPosition) {
                        modelCai = ruleBaseBeansCai.get(caishuziPosition);
                    } else {
                        modelCai = ruleBaseBeansCai.get(0);
                        caishuziGridViewAdapter.setSelection(0);
                    }
                    roleId = "" + modelCai.getId();
                    Odds = "" + modelCai.getOdds();
                    roleName = modelCai.getName();
                }
                break;
            case 2:
                if (ruleBaseBeansTe != null && ruleBaseBeansTe.size() != 0) {
                    RuleBaseBean modelTeshu;
                    if (ruleBaseBeansTe.size() > teshuWFPosition) {
                        modelTeshu = ruleBaseBeansTe.get(teshuWFPosition);
                    } else {
                        modelTeshu = ruleBaseBeansTe.get(0);
                        teshuWanFGridViewAdapter.setSelection(0);
                    }
                    roleId = "" + modelTeshu.getId();
                    Odds = "" + modelTeshu.getOdds();
                    roleName = modelTeshu.getName();
                }
                break;
        }
        // contentView must already be attached to a window, because showAtLocation needs its
        // window token.
        popupWindowTouzhu.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
    String roleId;
    private String TAG = "SscRoomPrimaryActivity1";
    String Odds;
    String roleName ;
    String touzhuJine;
    int playStyleId;
    private int mCurrentPager;
    /**
     * This is a string because the balance is parsed on each button tap rather than stored as a
     * number.
     */
    private String userAmount = "0";
    private int i = 0;
    private ArrayList<View> views;
    private int currentItem;

    private ArrayList<RuleBaseBean> ruleBaseBeansDa;

    private int screenWidth,screenHeight;
    public ArrayList<RuleBaseBean> ruleBaseBeansCai;
    public ArrayList<RuleBaseBean> ruleBaseBeansTe;
    private boolean mIsNormalTou;
}
