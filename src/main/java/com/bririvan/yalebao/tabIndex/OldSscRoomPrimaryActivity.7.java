package com.bririvan.yalebao.tabIndex;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.CaishuziGridViewAdapter;
import com.bririvan.yalebao.adapter.DaxiaodanSGridViewAdapter;
import com.bririvan.yalebao.adapter.OldSscKaijiangListAdapter;
import com.bririvan.yalebao.adapter.TeshuWanFGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.IssueListBaseBean;
import com.bririvan.yalebao.model.IssueListBean;
import com.bririvan.yalebao.model.PlayStyleBaseBean;
import com.bririvan.yalebao.model.PlayStyleBean;
import com.bririvan.yalebao.model.RuleBaseBean;
import com.bririvan.yalebao.model.RuleBean;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * This room screen loads the recent draw results, the play styles of one lottery and the rules of
 * each play style. The rule chosen on the current page is held in roleId, Odds, roleName and
 * playStyleId.
 */
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private String TAG = "SscRoomPrimaryActivity1";

    /**
     * 彩种id
     */
    private String lotteryid;
    /**
     * 开奖记录列表
     */
    private ArrayList<IssueListBaseBean> issueListBaseBeanList = new ArrayList<>();
    /**
     * 玩法id
     */
    int playStyleId;
    /**
     * 上期期号
     */
    private String diyitiaoqihao;
    /**
     * 上期开奖
     */
    private String diyitiaojieguo;
    /**
     * 最新开奖列表
     */
    private ListView list_kaijiang;
    /**
     * 列表适配器
     */
    private OldSscKaijiangListAdapter kaijiangListAdapter;
    /**
     * 彩种房间玩法
     */
    private ArrayList<PlayStyleBaseBean> playStyleBaseBeans = new ArrayList<>();
    /**
     * 玩法的适配器大小单双
     */
    private DaxiaodanSGridViewAdapter daxiaodanSGridViewAdapter;

    /**
     * 赔率
     */
    String Odds;

    /**
     * This is the rule list for the 大小单双 page, index 0 in getPlaytListRule.
     */
    private ArrayList<RuleBaseBean> ruleBaseBeansDa;

    /**
     * 大小单双选择的位置
     */
    private int daxiaoDSPosition;
    /**
     * 玩法的适配器彩数字
     */
    private CaishuziGridViewAdapter caishuziGridViewAdapter;
    /**
     * 彩数字的规则列表
     */
    public ArrayList<RuleBaseBean> ruleBaseBeansCai;
    /**
     * 彩数字选择位置
     */
    private int caishuziPosition;
    /**
     * 特殊玩法的适配器
     */
    private TeshuWanFGridViewAdapter teshuWanFGridViewAdapter;
    /**
     * 特殊玩法的规则列表
     */
    public ArrayList<RuleBaseBean> ruleBaseBeansTe;
    /**
     * 特殊玩法选择位置
     */
    private int teshuWFPosition;

    /**
     * 去投注按钮
     */
    private Button btn_touzhu1;

    /**
     * 提示tv：TextView
     */
    private TextView tv_tishi;

    /**
     * 房间id
     */
    private String parentid;

    private int i = 0;

    /**
     * 规则的角色id
     */
    String roleId;

    /**
     * 规则的角色名字
     */
    String roleName;
    /**
     * 大小单双的tv：TextView
     */
    private TextView tv_introduce_daxiao;

    /**
     * 当前页位置
     */
    private int mCurrentPager;

    /**
     * 空数据的view
     */
    private View emptyView;

    /**
     * <h1>最近真实开奖结果接口 </h1>
     * <h1>{@link AppConstants#URL_GET_ISSUE_RESULT_LIST}</h1>
     *
     */
    private void getNearlyIssueResultList() {

        HashMap<String, String> lotteryIdmap = new HashMap<>();
        lotteryIdmap.put("lotteryid", lotteryid);
        //默认请求10条数据
        lotteryIdmap.put("page", "1");
        lotteryIdmap.put("Pagesize", "10");

        LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_ISSUE_RESULT_LIST);
        RequestNet.get(context, AppConstants.URL_GET_ISSUE_RESULT_LIST, lotteryIdmap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "获取失败,getNearlyIssueResultList-result:" + e);
                // The empty view is attached only on a network error. A successful but empty
                // response leaves the list without it.
                list_kaijiang.setEmptyView(emptyView);
                tv_tishi.setText("获取失败");
            }

            @Override
            public void onResponse(String s) {
                LogUtils.e(TAG, "result:" + s);

                // A null or empty body is treated the same as a failed request.
                if (!(s == null || "".equals(s))) {
                    Gson gson = new Gson();
                    IssueListBean issueListBean = null;
                    // Parse errors are only printed. The null bean that results is then reported
                    // as 获取失败 below.
                    try {
                        issueListBean = gson.fromJson(s, IssueListBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (issueListBean == null) {
                        LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
                        tv_tishi.setText("获取失败");
                    } else {
                        int flag = issueListBean.getFlag();

                        if (flag == -4) {
                            activityStack.backToMain(MainActivity.class, context);
                        } else if (flag == -2) {
                            showDownWireDialog();
                        } else if (flag == 1) {
                            // The field is replaced by the server list even when no adapter exists
                            // yet. An adapter created later can then read the latest data.
                            issueListBaseBeanList = issueListBean.getResult();
                            //刷新列表
                            if (kaijiangListAdapter != null) {
                                kaijiangListAdapter.setData(issueListBaseBeanList);
                                kaijiangListAdapter.notifyDataSetChanged();
                            }

                            //获取上期开奖
                            if (issueListBaseBeanList.size() > 0) {
                                IssueListBaseBean issueListBaseBean = issueListBaseBeanList.get(0);
                                if (issueListBaseBean != null) {

                                    String Issue = issueListBaseBean.getIssue();
                                    String realResult = issueListBaseBean.getRealResult();
                                    realResult = realResult.replace(",", ",");
                                    String knum = issueListBaseBean.getSumValue();
                                    issueListBaseBean.getRealWin();

                                    diyitiaoqihao = Issue;
                                    diyitiaojieguo = realResult;
                                    if (knum == null || "".equals(knum)) {
                                        LogUtils.e(TAG, "上期期号没有获取到");
                                    }
                                }
                            }
                            // getPreIssue runs after every flag 1 response, including one whose
                            // list is empty.
                            getPreIssue();
                        } else {
                            UiUtil.showToast(context, "" + issueListBean.getMsg());
                            LogUtils.e(TAG, "获取最近10期开奖结果getNearlyIssueResultList():" + issueListBean.getMsg());
                            tv_tishi.setText("获取失败");
                        }
                    }
                } else {
                    LogUtils.e(TAG, "result:" + s);
                    tv_tishi.setText("获取失败");
                }
            }
        });

    }


    /**
     * <h1>获取彩种的所有玩法</h1>
     * <h1>{@link AppConstants#URL_GET_PLAYLIST}
     */
    public void getPlaytList() {
        HashMap<String, String> lotteryIdmap = new HashMap<>();
        lotteryIdmap.put("lotteryid", lotteryid);
        LogUtils.i(TAG, "获取彩种的所有玩法getPlaytList()-lotteryid:" + lotteryid);

        LogUtils.i(TAG, "URL:" + AppConstants.URL_GET_PLAYLIST);

        RequestNet.get(context, AppConstants.URL_GET_PLAYLIST, lotteryIdmap, new StringCallback() {
            // Failure here is only logged. playStyleBaseBeans keeps its old contents.
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "获取失败,getPlaytList-result:" + e);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(TAG, "彩种所有玩法result:" + s);

                if (!(s == null || "".equals(s))) {
                    Gson gson = new Gson();
                    PlayStyleBean playStyleBean = null;
                    try {
                        playStyleBean = gson.fromJson(s, PlayStyleBean.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // dealpeilv is called even when parsing failed, so in that case it receives
                    // null.
                    dealpeilv(playStyleBean);
                } else {
                    LogUtils.e(TAG, "result:" + s);

                }
            }
        });

    }

    /**
     * 通过角标获取玩法的id
     *
     * @param index 玩法角标
     * @return 玩法id，获取不到时为-1
     */
    private int getPlayStyleId(int index) {
        // The method returns -1 when the index is past the end or the entry is null. It also
        // returns -1 when the list is empty. In that case getPlaytList only starts an asynchronous
        // load, so a later call may succeed but this one cannot.
        int playId = -1;

        if (playStyleBaseBeans == null || playStyleBaseBeans.size() == 0) {
            getPlaytList();
            LogUtils.e(TAG, "getPlayStyleId()-playStyleBaseBeans == null || playStyleBaseBeans.size() == 0");
        } else {
            if (playStyleBaseBeans != null && playStyleBaseBeans.size() != 0) {
                // Only an upper bound is checked here. The index is compared against size - 1.
                if (index > playStyleBaseBeans.size() - 1) {
                    LogUtils.e(TAG, "getPlayStyleId()-下标越界！");
                    return playId;
                }
                PlayStyleBaseBean playStyleBaseBean = playStyleBaseBeans.get(index);
                if (playStyleBaseBean == null) {
                    LogUtils.e(TAG, "getPlayStyleId()-model == null");
                    return playId;
                }
                playId = playStyleBaseBean.getId();
                LogUtils.e(TAG, "getPlayStyleId()-获取到了playId=" + playId);
            }
            LogUtils.e(TAG, "getPlayStyleId()-playId=" + playId);
        }

        return playId;
    }

    /**
     * <h1>投注界面获取投注类型玩法的详细接口 </h1>
     * <h1>{@link AppConstants#URL_GET_RULELIST}</h1>
     *
     * @param index 玩法角标
     * @param playStyleID 玩法的id
     */
    private void getPlaytListRule(final int index, int playStyleID) {
        HashMap<String, String> lotteryIdmap = new HashMap<>();
        // Both values are sent as strings. The play id comes from the caller, not from the
        // playStyleId field.
        lotteryIdmap.put("playid", playStyleID + "");
        lotteryIdmap.put("roomid", parentid + "");

        LogUtils.i(TAG, "playid:" + playStyleID);
        LogUtils.i(TAG, "roomid:" + parentid);
        LogUtils.i(TAG, "获取投注类型玩法URL:" + AppConstants.URL_GET_RULELIST);

        RequestNet.get(context, AppConstants.URL_GET_RULELIST, lotteryIdmap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(TAG, "获取失败,getPlaytList-result:" + e);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(TAG, "result:" + s);

                if (!(s == null || "".equals(s))) {
                    Gson gson = new Gson();
                    RuleBean ruleBean = null;
                    try {
                        ruleBean = gson.fromJson(s, RuleBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ruleBean == null) {
                        LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
                    } else {
                        int flag = ruleBean.getFlag();
                        // Flag -4 returns to the main activity, 0 shows the server message, -2 and
                        // -3 open their dialogs, and only 1 applies data. Any other flag is
                        // ignored without a message.
                        if (flag == -4) {
                            activityStack.backToMain(MainActivity.class, context);
                            return;
                        } else if (flag == 0) {
                            UiUtil.showToast(context, "" + ruleBean.getMsg());
                            return;
                        } else if(flag == -2){
                            showDownWireDialog();
                        } else if (flag == -3) {
                            ShowFengjinDialog();

                        } else if (flag == 1) {
                            //刷新列表
                            ArrayList<RuleBaseBean> result = ruleBean.getResult();
                            // The index is the page the request was made for. It chooses which
                            // rule list and adapter receive the result: 0 for 大小单双, 1 for 彩数字, 2
                            // for 特殊玩法. Any other index is dropped.
                            switch (index) {
                                case 0:

                                    ruleBaseBeansDa = result;
                                    if (daxiaodanSGridViewAdapter != null) {
                                        daxiaodanSGridViewAdapter.setData(ruleBaseBeansDa);
                                        daxiaodanSGridViewAdapter.notifyDataSetChanged();
                                    }
                                    // The chosen rule's fields are updated only when this response
                                    // is for the page now shown. A late reply for another page
                                    // still refreshes that page's adapter, but it does not
                                    // overwrite roleId, Odds, roleName or playStyleId.
                                    if (ruleBaseBeansDa != null && mCurrentPager == index) {
                                        String winNumber;
                                        RuleBaseBean model;
                                        // If the saved position is beyond the new list, the first
                                        // rule is used and the adapter's selection moves to it.
                                        // For example, a saved position of 5 with a 3-item list
                                        // falls back to item 0.
                                        if (ruleBaseBeansDa.size() > daxiaoDSPosition) {
                                            model = ruleBaseBeansDa.get(daxiaoDSPosition);
                                        } else {
                                            model = ruleBaseBeansDa.get(0);
                                            daxiaodanSGridViewAdapter.setSelection(0);
                                        }
                                        // These fields hold the current bet choice taken from the
                                        // selected rule. The win number is shown in
                                        // tv_introduce_daxiao, and playStyleId comes from the rule
                                        // rather than from the page index.
                                        winNumber = model.getWinNumber();
                                        roleId = model.getId() + "";
                                        Odds = model.getOdds() + "";
                                        roleName = model.getName();
                                        tv_introduce_daxiao.setText("中奖和值："+winNumber);
                                        playStyleId = model.getPlayId();
                                    }

                                    break;
                                case 1:

                                    // Here the selection fields are set only when the 彩数字 adapter
                                    // exists. In case 0 the list check does not depend on its
                                    // adapter.
                                    ruleBaseBeansCai = result;
                                    if (caishuziGridViewAdapter != null) {
                                        caishuziGridViewAdapter.setData(ruleBaseBeansCai);
                                        caishuziGridViewAdapter.notifyDataSetChanged();
                                        if (ruleBaseBeansCai != null && mCurrentPager == index) {
                                            String winNumber;
                                            RuleBaseBean model;
                                            if (ruleBaseBeansCai.size() > caishuziPosition) {
                                                model = ruleBaseBeansCai.get(caishuziPosition);
                                            } else {
                                                model = ruleBaseBeansCai.get(0);
                                                caishuziGridViewAdapter.setSelection(0);
                                            }
                                            winNumber = model.getWinNumber();
                                            roleId = model.getId() + "";
                                            Odds = model.getOdds() + "";
                                            roleName = model.getName();
                                            tv_introduce_daxiao.setText("中奖和值："+winNumber);
                                            playStyleId = model.getPlayId();
                                        }
                                    }
                                    break;
                                case 2:

                                    ruleBaseBeansTe = result;
                                    if (teshuWanFGridViewAdapter != null) {
                                        teshuWanFGridViewAdapter.setData(ruleBaseBeansTe);
                                        teshuWanFGridViewAdapter.notifyDataSetChanged();
                                        if (ruleBaseBeansTe != null && mCurrentPager == index) {
                                            String winNumber;
                                            RuleBaseBean model;
                                            if (ruleBaseBeansTe.size() > teshuWFPosition) {
                                                model = ruleBaseBeansTe.get(teshuWFPosition);
                                            } else {
                                                model = ruleBaseBeansTe.get(0);
                                                teshuWanFGridViewAdapter.setSelection(0);
                                            }
                                            winNumber = model.getWinNumber();
                                            roleId = model.getId() + "";
                                            Odds = model.getOdds() + "";
                                            roleName = model.getName();
                                            tv_introduce_daxiao.setText("中奖和值："+winNumber);
                                            playStyleId = model.getPlayId();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    LogUtils.e(TAG, "result:" + s);

                }
            }
        });

    }

    /**
     * set the button whether is enable
     *
     * @param isEnable
     */
    private void setGoTouzhuBtnIsEnable(boolean isEnable) {
        // The background drawable and the enabled flag are switched together. The grey image marks
        // the disabled state.
        if (isEnable) {
            btn_touzhu1.setBackgroundResource(R.drawable.btn_bg_touzhu1);
        } else {
            btn_touzhu1.setBackgroundResource(R.drawable.img_cjf_tk_touzhu_hui);
            //按钮开关取消本次请求
            RequestNet.cancelTag(context);
        }
        // The enabled state is set after the background, so the look and the clickability change
        // together.
        btn_touzhu1.setEnabled(isEnable);
    }

}
