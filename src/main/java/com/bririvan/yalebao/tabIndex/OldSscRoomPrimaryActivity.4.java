package com.bririvan.yalebao.tabIndex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.OldSscKaijiangListAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.WanfaHtmlActivity;
import com.bririvan.yalebao.face.FaceEditText;
import com.bririvan.yalebao.model.IssueListBaseBean;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.tabMine.JiResultActivity;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.MyDialog1;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 旧版时时彩房间
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements OnClickListener {
    public boolean isKaijianging;
    private String TAG = "SscRoomPrimaryActivity1";
    private ImageView iv_title_right, img_xiala, img_touzhu, img_biaoqing, img_face, img_emoji;
    private View popViewRight;  // 顶部右边弹窗
    private View viewNearlyTen;  // 近十期开奖结果
    private String lotteryid;
    private TextView tv_title_left, txt_pre_issue_no;
    private PopupWindow popupWindow, popupWindowKaijiang;

    private LinearLayout lin_nearly_ten, lin_face, mSscTypeLayout;
    // 近期开奖结果
    private ListView list_kaijiang;
    private OldSscKaijiangListAdapter kaijiangListAdapter;
    private RelativeLayout lin_user_amount;

    private Context context;
    private Calendar calendar;
    private FaceEditText edit_shuru;
    private MyDialog1 myDialog1;

    private ArrayList<IssueListBaseBean> issueListBaseBeanList = new ArrayList<>();
    private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<>();

    private String mTitleType;  // 投注页面的标题类型

    private boolean isInDate = true;


    private int i = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_pre_issue_no:
            case R.id.lin_nearly_ten:
            case R.id.img_xiala: //显示近十期开奖结果
                showPopwindow();
                // The arrow points up while the recent-results popup is open. The dismiss listener
                // below turns it back down.
                img_xiala.setImageDrawable(context.getResources().getDrawable(R.drawable.img_cjf_shangjiantou));
                break;

            case R.id.lin_user_amount: // 显示用户的当前余额

                getUserAmount();
                break;
            case R.id.img_touzhu: // 下注按钮，出现投注view。

                // Hides the keyboard first, so the bet panel or face panel is not covered by it.
                closeWindowSoftInput(edit_shuru);

                // Betting needs the play styles to be loaded. Until the list has at least one
                // entry, only a toast is shown.
                if (playStyleBaseBeans != null && playStyleBaseBeans.size() > 0) {
                    // The bet-time check comes before the closed-round check. Outside betting time
                    // the user sees only the "not yet time" message, whatever isKaijianging holds.
                    if (!isInDate) {
                        myDialog1.setMessage("还未到投注时间哦");
                        myDialog1.show();
                        myDialog1.btn_confirm.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // dialog框消失
                                if (myDialog1.isShowing()) {
                                    if (myDialog1 != null) {
                                        myDialog1.dismiss();
                                    }
                                }

                            }
                        });
                    } else {

                        if (isKaijianging) {
                            myDialog1.setMessage("已封盘，停止下注");
                            myDialog1.show();
                            myDialog1.btn_confirm.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // dialog框消失
                                    if (myDialog1.isShowing()) {
                                        if (myDialog1 != null) {
                                            myDialog1.dismiss();
                                        }
                                    }

                                }
                            });
                        } else {
                            // Runs only when both checks pass: inside betting time and the round
                            // not closed.
                            mSscTypeLayout.setVisibility(View.VISIBLE);
                            // With an empty title type, the panel falls back to the five-star
                            // straight title.
                            if (mTitleType.equals("")) {
                                tv_title_left.setText("五星直选");
                            }

                            initSscTouzhuView(false);  // 初始化时时彩投注数据
                            // 当点击了投注按钮，改变标记值。
                            isFirstclicktouzhu();
                        }

                    }
                } else {

                    UiUtil.showToast(this, "正在获取玩法，请稍后或者重新进入房间");
                }
                break;
            case R.id.img_biaoqing:
                closeWindowSoftInput(edit_shuru);
                // 设置表情和标签是否可见
                setLinFaceIsVisible();

                break;
            case R.id.img_face:
                initFace();
                break;
            case R.id.img_emoji:
                initEmoji();
                break;

            case R.id.img_fasong_face:

                sendMsg();

                break;
            default:
                break;
        }

    }

    /**
     * Toggles the face panel: visible becomes GONE, anything else becomes VISIBLE.
     */
    private void setLinFaceIsVisible() {
        // 如果表情是显示的，点击按钮，隐藏表情
        if (lin_face.getVisibility() == View.VISIBLE) {

            lin_face.setVisibility(View.GONE);
        } else {

            lin_face.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("NewApi")
    public void showPopupWindowMenu() { //房间右上角的菜单

        popViewRight = LayoutInflater.from(OldSscRoomPrimaryActivity.this).inflate(R.layout.layout_pop_touzhu, null);

        // The window is built once and reused on later calls. The true flag makes it focusable, so
        // it takes key and touch focus.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popViewRight, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, true);
        }
        TextView tv_menu01 = (TextView) popViewRight.findViewById(R.id.tv_menu01);
        TextView tv_menu02 = (TextView) popViewRight.findViewById(R.id.tv_menu02);
        TextView tv_menu03 = (TextView) popViewRight.findViewById(R.id.tv_menu03);
        TextView tv_menu04 = (TextView) popViewRight.findViewById(R.id.tv_menu04);
        // 进入只有房主才有的：查看出局纪录
        View view_split_04 = popViewRight.findViewById(R.id.view_split_04);
        LinearLayout layout_menu04 = (LinearLayout) popViewRight.findViewById(R.id.layout_menu04);
        // Hides the owner-only menu entry only when a user is loaded and getIsRoomOwner returns
        // "0". With no user bean the entry stays visible.
        if (CustomApplication.app.userBaseBean != null && "0".equals(CustomApplication.app.userBaseBean.getIsRoomOwner())) {

            view_split_04.setVisibility(View.GONE);
            layout_menu04.setVisibility(View.GONE);
        } else {
            view_split_04.setVisibility(View.VISIBLE);
            layout_menu04.setVisibility(View.VISIBLE);
        }

        // 投注记录
        tv_menu01.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 投注记录：开奖结果
                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, JiResultActivity.class);

                Calendar calendar = Calendar.getInstance();
                intent.putExtra("lotteryid", lotteryid);
                intent.putExtra("type", "touzhu");
                int nowYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based and the +0 keeps it that way, so "month" is one
                // behind the calendar month. In September MONTH is 8, giving "08" here and "09"
                // for month2 below.
                int nowMonth = calendar.get(Calendar.MONTH) + 0;
                int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Pads single-digit values to two characters to match the yyyy-MM-dd form. January
                // yields "00" here, since nowMonth is zero-based.
                String month = (nowMonth + "").length() < 2 ? "0" + nowMonth : nowMonth + "";
                final String day = (nowDay + "").length() < 2 ? "0" + nowDay : nowDay + "";
                intent.putExtra("startdate", nowYear + "-" + month + "-" + day);
                final String month2 = (nowMonth + 1 + "").length() < 2 ? "0" + (nowMonth + 1) : (nowMonth + 1) + "";
                intent.putExtra("enddate", nowYear + "-" + month2 + "-" + day);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cale = null;
                //获取上个月最后一天：
                cale = Calendar.getInstance();
                // Day 0 rolls back to the last day of the previous month, because the default
                // Calendar is lenient. During any March this yields the last day of February.
                cale.set(Calendar.DAY_OF_MONTH, 0);
                String lastDay = format.format(cale.getTime());
                System.out.println("-----2------lastDay:" + lastDay);

                //获取当前月最后一天
                Calendar ca = Calendar.getInstance();
                // getActualMaximum gives 28 to 31 depending on the month and year, so "last" is
                // always the real end of the current month.
                ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
                String last = format.format(ca.getTime());
                System.out.println("===============last:" + last);

                // These use the same keys as the extras above, so they replace them. The activity
                // receives a range from the last day of the previous month to the last day of this
                // month.
                intent.putExtra("startdate", lastDay);
                intent.putExtra("enddate", last);

                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // 游戏规则
        tv_menu02.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, WanfaHtmlActivity.class);
                intent.putExtra("instructionType", "5");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // 走势图
        tv_menu03.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, OldSscZoushituActivity.class);
                intent.putExtra("lotteryid", lotteryid);
                startActivity(intent);

                popupWindow.dismiss();
            }
        });

        //进入查看出局纪录
        tv_menu04.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OldSscRoomPrimaryActivity.this, RemoveNobibiActivity.class);

                startActivity(intent);
                popupWindow.dismiss();
            }
        });


        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.i("popmenu", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A background drawable is set so that touches outside the window dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_touming));
        popupWindow.showAsDropDown(iv_title_right, 0, 0);

        // Restores the title icon whenever the menu closes, whether through an item or an outside
        // touch.
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                iv_title_right.setImageResource(R.drawable.img_add);
            }
        });
    }

    // 获取最近10期开奖结果
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stretches the popup content to the full screen width. WRAP_CONTENT alone would size it
        // to its rows.
        int with = CustomApplication.app.displayMetrics.widthPixels;
        if (popupWindowKaijiang == null) {
            popupWindowKaijiang = new PopupWindow(viewNearlyTen, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        }

        LinearLayout lin_content = (LinearLayout) viewNearlyTen.findViewById(R.id.lin_content);
        LayoutParams ly = lin_content.getLayoutParams();
        ly.width = with;
        lin_content.setLayoutParams(ly);

        list_kaijiang = (ListView) viewNearlyTen.findViewById(R.id.list_kaijiang);

        // The adapter is created and attached to the list only on the first call. Later calls
        // reuse it and just request fresh results.
        if (kaijiangListAdapter == null) {

            kaijiangListAdapter = new OldSscKaijiangListAdapter(context, issueListBaseBeanList, "");
            list_kaijiang.setAdapter(kaijiangListAdapter);
            kaijiangListAdapter.notifyDataSetChanged();
        }
        // 获取历史开奖纪录列表
        getNearlyIssueResultList();

        LinearLayout lin_aa = (LinearLayout) viewNearlyTen.findViewById(R.id.lin_aa);
        lin_aa.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowKaijiang.dismiss();

            }
        });

        popupWindowKaijiang.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside, or the back key, close the results
        // popup.
        popupWindowKaijiang.setOutsideTouchable(true);
        popupWindowKaijiang.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_touming));
        popupWindowKaijiang.showAsDropDown(img_xiala, 0, 0);

        popupWindowKaijiang.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtils.d(TAG, "popWindow消失");
                img_xiala.setImageDrawable(context.getResources().getDrawable(R.drawable.img_cjf_xiajiantou));

            }
        });

    }

}
