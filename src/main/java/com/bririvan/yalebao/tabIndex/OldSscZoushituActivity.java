/*
 * Shows a draw chart for the lottery id passed in the launching intent: a pull-to-refresh list of
 * recent issues, plus two rows of ten figures (average and maximum missing) for whichever of five
 * digit positions the radio group selects. Every load goes through getNearlyIssueResultList, which
 * sends lotteryid, page and a page size of 15, then hands any non-empty answer to jsonData. For
 * flag 1, jsonData appends the issues to numlist, rebuilds allList from it, replaces both figure
 * rows and pushes allList and the selected type to the single adapter. The fields page, state and
 * isEnd are shared by these calls: initData, refeshList and getMoreList each set state before
 * requesting, and jsonData reads state to decide which lists to clear.
 */
package com.bririvan.yalebao.tabIndex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LinePullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.SscZoushituAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldSscZoushituActivity extends BaseActivity {

    Context context;

    /**
     * Set to Mode.BOTH in initRefresh, so a pull down means refresh and a pull up means load the
     * next page.
     */
    private LinePullToRefreshListView lv_zoushitu;

    /**
     * Stays null until the first flag-1 answer; the radio listener and jsonData both check for
     * null before using it.
     */
    private SscZoushituAdapter zoushituAdapter;

    /**
     * Set only by jsonData from the size of the last received page; while true, a pull up shows a
     * toast and sends no request.
     */
    private boolean isEnd = false;
    /**
     * Page number sent with each request, starting at 1. refeshList resets it to 1, a pull up
     * raises it before the request, and a failed pull up lowers it again. For example, from page 2
     * a pull up asks for page 3; if that fails, page goes back to 2.
     */
    private int page = 1;
    private int position = 0;

    /**
     * The ten views filled from maxlist by setDate; views 1 to 10 show keys num1 to num10.
     */
    private TextView tv_max1, tv_max2, tv_max3, tv_max4, tv_max5, tv_max6, tv_max7, tv_max8, tv_max9, tv_max10;
    /**
     * The ten views filled from AvgMisslist by setDate, with the same key order as the max views.
     */
    private TextView tv_mean1, tv_mean2, tv_mean3, tv_mean4, tv_mean5, tv_mean6, tv_mean7, tv_mean8, tv_mean9, tv_mean10;
    private RadioGroup radiogroup;
    private RadioButton rb_wan, rb_qian, rb_bai, rb_shi, rb_ge;
    private int type = 0;//0是万位，1是千位，2是百位，3是十位，4是个位

    /**
     * Read only by jsonData, which compares it with "refeshList", "getMoreList" and "yes"; the
     * starting value "1" matches none of them.
     */
    String state = "1";

    /**
     * Shown by the list while the adapter has no rows; its tv_tishi text changes from loading to
     * failure when a request or its parsing fails.
     */
    private View emptyView;
    private TextView tv_tishi;

    private ImageView iv_title_right;

    public static final String TAG = "SscZoushituActivity";
    private String lotteryid;//彩种id

    /**
     * The list handed to the adapter. The adapter is built with this instance, and later setData
     * calls pass the same instance again.
     */
    List<Map<String, Object>> allList = new ArrayList<Map<String, Object>>();
    /**
     * Each entry maps "num1".."num10" to one value string. Each answer's rows replace the previous
     * ones, so index 0 to 4 refers to the figures for the issues listed.
     */
    List<Map<String, Object>> AvgMisslist = new ArrayList<Map<String, Object>>();//平均遗漏数据
    /**
     * Issue rows holding "issue" plus "num1" to "num5". refeshList clears it, but getMoreList does
     * not, so it grows by one page per pull up and holds every page loaded since the last refresh.
     */
    List<Map<String, Object>> numlist = new ArrayList<Map<String, Object>>();
    /**
     * Built like AvgMisslist, one map of num1 to num10 per row, and also replaced whole on each
     * flag-1 answer.
     */
    List<Map<String, Object>> maxlist = new ArrayList<Map<String, Object>>();//最大遗漏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoushitu_ssc);
        context = this;
        // Sent unchanged as the "lotteryid" request parameter.
        lotteryid = getIntent().getStringExtra("lotteryid");
        System.out.println("获取到的lotteryid：" + lotteryid);
        // Must run before initData, because the request callbacks use lv_zoushitu and tv_tishi,
        // which are assigned here.
        initView();
        initData();
    }

    private void initView() {
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        rb_wan = (RadioButton) findViewById(R.id.rb_wan);
        rb_qian = (RadioButton) findViewById(R.id.rb_qian);
        rb_bai = (RadioButton) findViewById(R.id.rb_bai);
        rb_shi = (RadioButton) findViewById(R.id.rb_shi);
        rb_ge = (RadioButton) findViewById(R.id.rb_ge);
        tv_max1 = (TextView) findViewById(R.id.tv_max1);
        tv_max2 = (TextView) findViewById(R.id.tv_max2);
        tv_max3 = (TextView) findViewById(R.id.tv_max3);
        tv_max4 = (TextView) findViewById(R.id.tv_max4);
        tv_max5 = (TextView) findViewById(R.id.tv_max5);
        tv_max6 = (TextView) findViewById(R.id.tv_max6);
        tv_max7 = (TextView) findViewById(R.id.tv_max7);
        tv_max8 = (TextView) findViewById(R.id.tv_max8);
        tv_max9 = (TextView) findViewById(R.id.tv_max9);
        tv_max10 = (TextView) findViewById(R.id.tv_max10);
        tv_mean1 = (TextView) findViewById(R.id.tv_mean1);
        tv_mean2 = (TextView) findViewById(R.id.tv_mean2);
        tv_mean3 = (TextView) findViewById(R.id.tv_mean3);
        tv_mean4 = (TextView) findViewById(R.id.tv_mean4);
        tv_mean5 = (TextView) findViewById(R.id.tv_mean5);
        tv_mean6 = (TextView) findViewById(R.id.tv_mean6);
        tv_mean7 = (TextView) findViewById(R.id.tv_mean7);
        tv_mean8 = (TextView) findViewById(R.id.tv_mean8);
        tv_mean9 = (TextView) findViewById(R.id.tv_mean9);
        tv_mean10 = (TextView) findViewById(R.id.tv_mean10);

        lv_zoushitu = (LinePullToRefreshListView) findViewById(R.id.lv_zoushitu);

        // The inflated view is kept in a field so the error path can set it on the list again and
        // change its text.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        tv_tishi = (TextView) emptyView.findViewById(R.id.tv_tishi);
        tv_tishi.setText("获取中...");

        lv_zoushitu.setEmptyView(emptyView);

        // This hides the left text and the right text and
        // icon, and shows the back icon and the title bar.
        setTitle(View.GONE, View.VISIBLE, R.drawable.img_fj_fanhui, "走势图", 0, View.GONE, View.GONE, 0, true);

        // Runs before the radio listener is attached; neither step sends a request. The first
        // request comes from initData.
        initRefresh();

        // Each button stores its digit position 0 to 4 in type. Then it redraws the existing
        // adapter with that type and fills the figure views from row type of both lists. Tapping
        // rb_bai, for example, sets type 2 and shows AvgMisslist.get(2) and maxlist.get(2).
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wan://万位
                        type = 0;
                        if (zoushituAdapter != null) {
                            zoushituAdapter.setType(0);
                            zoushituAdapter.notifyDataSetChanged();
                        }
                        setDate(type);
                        break;
                    case R.id.rb_qian://千位
                        type = 1;
                        if (zoushituAdapter != null) {
                            zoushituAdapter.setType(1);
                            zoushituAdapter.notifyDataSetChanged();
                        }
                        setDate(type);
                        break;
                    case R.id.rb_bai://百位
                        type = 2;
                        if (zoushituAdapter != null) {
                            zoushituAdapter.setType(2);
                            zoushituAdapter.notifyDataSetChanged();
                        }
                        setDate(type);
                        break;
                    case R.id.rb_shi://十位
                        type = 3;
                        if (zoushituAdapter != null) {
                            zoushituAdapter.setType(3);
                            zoushituAdapter.notifyDataSetChanged();
                        }
                        setDate(type);
                        break;
                    case R.id.rb_ge://个位
                        type = 4;
                        if (zoushituAdapter != null) {
                            zoushituAdapter.setType(4);
                            zoushituAdapter.notifyDataSetChanged();
                        }
                        setDate(type);
                        break;
                }
            }
        });
    }

    /**
     * The parameter is a row index into both figure lists, normally the current type. If a key is
     * missing from the row's map, string concatenation turns the null into the text "null" in the
     * view.
     */
    private void setDate(int position) {
        // 数据尚未加载时不更新
        if (position >= AvgMisslist.size() || position >= maxlist.size()) {
            // Before the first flag-1 answer both lists are empty, so every index returns here.
            // The check also covers an answer with fewer than five rows.
            return;
        }
        tv_mean1.setText("" + AvgMisslist.get(position).get("num1"));
        tv_mean2.setText("" + AvgMisslist.get(position).get("num2"));
        tv_mean3.setText("" + AvgMisslist.get(position).get("num3"));
        tv_mean4.setText("" + AvgMisslist.get(position).get("num4"));
        tv_mean5.setText("" + AvgMisslist.get(position).get("num5"));
        tv_mean6.setText("" + AvgMisslist.get(position).get("num6"));
        tv_mean7.setText("" + AvgMisslist.get(position).get("num7"));
        tv_mean8.setText("" + AvgMisslist.get(position).get("num8"));
        tv_mean9.setText("" + AvgMisslist.get(position).get("num9"));
        tv_mean10.setText("" + AvgMisslist.get(position).get("num10"));

        tv_max1.setText("" + maxlist.get(position).get("num1"));
        tv_max2.setText("" + maxlist.get(position).get("num2"));
        tv_max3.setText("" + maxlist.get(position).get("num3"));
        tv_max4.setText("" + maxlist.get(position).get("num4"));
        tv_max5.setText("" + maxlist.get(position).get("num5"));
        tv_max6.setText("" + maxlist.get(position).get("num6"));
        tv_max7.setText("" + maxlist.get(position).get("num7"));
        tv_max8.setText("" + maxlist.get(position).get("num8"));
        tv_max9.setText("" + maxlist.get(position).get("num9"));
        tv_max10.setText("" + maxlist.get(position).get("num10"));
    }

    /**
     * Which branch runs depends on whether the header (pull down) or the footer (pull up) is
     * showing.
     */
    private void initRefresh() {
        lv_zoushitu.setMode(PullToRefreshBase.Mode.BOTH);
        lv_zoushitu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current time is formatted as an abbreviated date and time and shown as the
                // last-updated label, whichever end was pulled.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (lv_zoushitu.isHeaderShown()) {
                    LogUtils.e(TAG, "mPullRefreshListView刷新");
                    refeshList();
                } else {
                    LogUtils.e(TAG, "mPullRefreshListView加载");
                    // Past the last page only the toast shows; nothing is requested.
                    if (isEnd) {
                        UiUtil.showToast(context, "暂无更多数据");
                        lv_zoushitu.onRefreshComplete();
                        return;
                    }
                    // page rises before the request, so the request asks for the next page. The
                    // error path lowers it again.
                    page++;
                    getMoreList();
                }
            }
        });
    }


    /**
     * Sets state so that jsonData keeps numlist, clears allList and refills allList from the grown
     * numlist.
     */
    protected void getMoreList() {
        state = "getMoreList";
        getNearlyIssueResultList(true);
    }

    /**
     * Resets page and sets state so that jsonData clears both numlist and allList before adding
     * the new first page.
     */
    protected void refeshList() {
        page = 1;
        state = "refeshList";
        getNearlyIssueResultList(false);
    }

    /**
     * The first load keeps state "yes", so jsonData clears neither numlist nor allList before
     * adding the rows.
     */
    private void initData() {
        state = "yes";
        getNearlyIssueResultList(false);
    }

    /**
     * The last three int arguments and isShow map to the right-side views; iv_title_right0_bg is
     * not read, and iv_title_right0 is always hidden.
     */
    @SuppressLint("NewApi")
    public void setTitle(int tv_title_left_visibility, int iv_title_left_visibility, int iv_title_left_bg, String title,
                         int iv_title_right0_bg, int tv_title_right_visibility, int iv_title_right_visibility, int iv_title_right_bg, boolean isShow) {
        View view_title = findViewById(R.id.view_title);

        if (isShow) {
            view_title.setVisibility(View.VISIBLE);
        } else {
            view_title.setVisibility(View.GONE);
        }

        TextView btn_title = (TextView) view_title.findViewById(R.id.btn_title);
        btn_title.setText(title);
        btn_title.setTextSize(22);

        TextView tv_title_left = (TextView) view_title.findViewById(R.id.tv_title_left);
        tv_title_left.setVisibility(tv_title_left_visibility);

        ImageView iv_title_left = (ImageView) view_title.findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(iv_title_left_visibility);
        // All three clickable title views share onClickListener, but only iv_title_left has a case
        // there.
        iv_title_left.setOnClickListener(onClickListener);
        iv_title_left.setImageResource(iv_title_left_bg);

        TextView tv_title_right = (TextView) view_title.findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(tv_title_right_visibility);
        tv_title_right.setOnClickListener(onClickListener);

        ImageView iv_title_right0 = (ImageView) view_title.findViewById(R.id.iv_title_right0);
        iv_title_right0.setVisibility(View.GONE);

        iv_title_right = (ImageView) view_title.findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(iv_title_right_visibility);
        iv_title_right.setOnClickListener(onClickListener);
        iv_title_right.setImageResource(iv_title_right_bg);
    }


    /**
     * The back icon closes this activity through CustomApplication.app. Clicks on tv_title_right
     * or iv_title_right reach the default case and do nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_left:
                    CustomApplication.app.finishActivity(OldSscZoushituActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取最近多期开奖结果
     *
     * @param isLoadMore true: 上拉加载更多    false：下拉刷新或首次加载
     */
    private void getNearlyIssueResultList(final boolean isLoadMore) {

        // All values are sent as strings; page is turned into text here.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lotteryid", lotteryid);
        map.put("page", page + "");
        // The page size is fixed at 15; a page with fewer issues is the last (isEnd).
        map.put("Pagesize", "15");

        LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_ISSUE_CHART_LIST);
        RequestNet.get(context, AppConstants.URL_GET_ISSUE_CHART_LIST, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Ends the pull animation on failure too, so the list can be pulled again.
                lv_zoushitu.onRefreshComplete();
                if (isLoadMore) {
                    page--; // the failed page is asked for again on the next pull
                }
                LogUtils.e(TAG, "获取失败:" + e);
                // The empty view is set again, and the failure text shows whenever the list has no
                // rows.
                lv_zoushitu.setEmptyView(emptyView);
                tv_tishi.setText("获取失败");
            }

            @Override
            public void onResponse(String result) {
                // Called before parsing, so the pull ends even when parsing fails. A null or empty
                // body only changes the hint text and leaves page and isEnd as they were.
                lv_zoushitu.onRefreshComplete();
                LogUtils.e("```", "result:" + result);
                if (result == null || "".equals(result)) {
                    tv_tishi.setText("获取失败");
                } else {
                    jsonData(result, isLoadMore);
                }
            }
        });
    }


    /**
     * isLoadMore is not read here; the list handling depends on the state field set by the caller
     * of the request.
     */
    private void jsonData(String result, boolean isLoadMore) {
        try {
            JSONObject mJsonObject = new JSONObject(result);
            // Read before the flag is checked, so an answer without a "result" object throws
            // JSONException and shows the failure text, whatever its flag.
            JSONObject mResultJsonObject = mJsonObject.getJSONObject("result");
            int flag = mJsonObject.getInt("flag");

            // Only flags 1, 0, -2, -3 and -4 are handled; any other flag leaves the lists and
            // views unchanged.
            if (flag == -4) {
                activityStack.backToMain(MainActivity.class, context);
            } else if (flag == 0) {
                LogUtils.e(TAG, "issueListBean.getFlag() == 0");
                tv_tishi.setText("获取失败");
            } else if (flag == -2) {
                showDownWireDialog();
            } else if (flag == -3) {
                ShowFengjinDialog();
            } else if (flag == 1) {
                if ("refeshList".equals(state)) {
                    LogUtils.e("```", "refeshList======state==========page=====" + page);
                    numlist.clear();
                }
                //最近开奖数据
                JSONArray mIssuesArray = mResultJsonObject.getJSONArray("Issues");
                // Issues are appended in the order the answer gives them.
                for (int i = 0; i < mIssuesArray.length(); i++) {
                    JSONObject issueJson = mIssuesArray.getJSONObject(i);
                    String issueStr = issueJson.getString("Issue");
                    JSONArray array = issueJson.getJSONArray("Numbers");
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Only positions 0 to 4 of Numbers are stored, as num1 to num5; further
                    // positions are dropped and missing ones leave their keys absent.
                    for (int j = 0; j < array.length(); j++) {
                        String value = array.getString(j);
                        switch (j) {
                            case 0:
                                map.put("num1", value);
                                break;
                            case 1:
                                map.put("num2", value);
                                break;
                            case 2:
                                map.put("num3", value);
                                break;
                            case 3:
                                map.put("num4", value);
                                break;
                            case 4:
                                map.put("num5", value);
                                break;
                        }
                    }
                    map.put("issue", issueStr);
                    numlist.add(map);
                }

                //平均遗漏
                JSONArray mAvgMissArray = mResultJsonObject.getJSONArray("AvgMissing");
                // Cleared before refilling, so only the rows of the latest answer remain, even
                // after a pull up.
                AvgMisslist.clear();
                for (int i = 0; i < mAvgMissArray.length(); i++) {
                    JSONArray row = mAvgMissArray.getJSONArray(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Positions 0 to 9 become num1 to num10; positions past 9 are ignored.
                    for (int j = 0; j < row.length(); j++) {
                        String value = row.getString(j);
                        switch (j) {
                            case 0:
                                map.put("num1", value);
                                break;
                            case 1:
                                map.put("num2", value);
                                break;
                            case 2:
                                map.put("num3", value);
                                break;
                            case 3:
                                map.put("num4", value);
                                break;
                            case 4:
                                map.put("num5", value);
                                break;
                            case 5:
                                map.put("num6", value);
                                break;
                            case 6:
                                map.put("num7", value);
                                break;
                            case 7:
                                map.put("num8", value);
                                break;
                            case 8:
                                map.put("num9", value);
                                break;
                            case 9:
                                map.put("num10", value);
                                break;
                        }
                    }
                    AvgMisslist.add(map);
                }

                //最大遗漏
                JSONArray mMaxMissArray = mResultJsonObject.getJSONArray("MaxMissing");
                // Replaced like AvgMisslist, so the figure views always show the latest answer's
                // rows.
                maxlist.clear();
                for (int i = 0; i < mMaxMissArray.length(); i++) {
                    JSONArray row = mMaxMissArray.getJSONArray(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    for (int j = 0; j < row.length(); j++) {
                        String value = row.getString(j);
                        switch (j) {
                            case 0:
                                map.put("num1", value);
                                break;
                            case 1:
                                map.put("num2", value);
                                break;
                            case 2:
                                map.put("num3", value);
                                break;
                            case 3:
                                map.put("num4", value);
                                break;
                            case 4:
                                map.put("num5", value);
                                break;
                            case 5:
                                map.put("num6", value);
                                break;
                            case 6:
                                map.put("num7", value);
                                break;
                            case 7:
                                map.put("num8", value);
                                break;
                            case 8:
                                map.put("num9", value);
                                break;
                            case 9:
                                map.put("num10", value);
                                break;
                        }
                    }
                    maxlist.add(map);
                }


                // On refresh numlist was already cleared above, so allList ends up holding only
                // the new first page.
                if ("refeshList".equals(state)) {
                    LogUtils.e("```", "refeshList======state==========page=====" + page);
                    allList.clear();
                }
                // On a pull up allList is emptied and refilled from numlist, which still holds the
                // earlier pages plus the new one.
                if ("getMoreList".equals(state)) {
                    LogUtils.e("```", "getMoreList======state==========page=====" + page);
                    allList.clear();
                }

                if ("yes".equals(state)) {
                    LogUtils.e("```", "yes======state==========page=====" + page);
                }
                // When numlist is empty (for example a refresh returning no issues), allList stays
                // empty and isEnd keeps its earlier value.
                if (numlist.size() > 0) {
                    allList.addAll(numlist);

                    // The page just received decides: a full page of 15 gives false, a shorter or
                    // empty one gives true.
                    if (mIssuesArray.length() < 15) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                }

                System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@" + allList);

                // On later answers the existing adapter gets the current type, the figure views
                // are refilled, and allList is passed again before redrawing.
                if (zoushituAdapter != null) {
                    zoushituAdapter.setType(type);
                    setDate(type);
                    zoushituAdapter.setData(allList);
                    zoushituAdapter.notifyDataSetChanged();
                    System.out.println("更新数据");
                } else {
                    // First flag-1 answer: the adapter is created around allList and gets the
                    // current type before it is attached to the list.
                    zoushituAdapter = new SscZoushituAdapter(context, allList);
                    zoushituAdapter.setType(type);
                    lv_zoushitu.setAdapter(zoushituAdapter);
                    setDate(type);
                    System.out.println("第一次设置数据");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tv_tishi.setText("获取失败");
        }
    }

}
