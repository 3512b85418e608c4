/*
 * Shows a paged chart list for the lotteryid from the launching Intent, requesting
 * AppConstants.URL_GET_ISSUE_CHART_LIST fifteen rows at a time and showing them through
 * ZoushituAdapter in the activity_zoushitu layout. onCreate reads the id and sets up the empty
 * view, title bar and pull-to-refresh listener, then initData asks for page 1. A pull-down sets
 * page back to 1 and replaces the rows, while a pull-up raises page and appends. Responses are
 * parsed with Gson into IssueListBean and handled by flag. The fields page, isEnd,
 * issueListBaseBeanList and zoushituAdapter keep state between requests.
 */
package com.bririvan.yalebao.tabIndex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.ZoushituAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.IssueListBaseBean;
import com.bririvan.yalebao.model.IssueListBean;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ZoushituActivity extends BaseActivity {
    public static final String TAG = "ZoushituActivity";
    /**
     * Assigned this in onCreate before other setup, since inflation, toasts, the request and the
     * adapter all use it.
     */
    Context context;
    private PullToRefreshListView lv_zoushitu;
    /**
     * Only load-more responses write it and only a pull-up reads it; a refresh leaves it
     * unchanged.
     */
    private boolean isEnd = false;
    private ZoushituAdapter zoushituAdapter;
    /**
     * Created empty in initData; a refresh replaces it with the parsed list, a load more appends,
     * and the adapter receives this reference.
     */
    private ArrayList<IssueListBaseBean> issueListBaseBeanList;
    /**
     * One-based page number sent with each request: incremented before a load more, decremented if
     * that request fails, set to 1 by a refresh.
     */
    private int page = 1;
    /**
     * Inflated without a parent and set as the list's empty view, so it appears only while there
     * are no rows; its tv_tishi holds the status text.
     */
    private View emptyView;
    private TextView tv_tishi;
    private ImageView iv_title_right;
    private String lotteryid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoushitu);
        context = this;

        Intent intent = getIntent();
        // Read before initData so the first request includes it; it is null when the extra is
        // missing.
        lotteryid = intent.getStringExtra("lotteryid");

        System.out.println("获取到的lotteryid：" + lotteryid);
        // Views are prepared first because the callbacks use lv_zoushitu and tv_tishi.
        initView();

        initData();
    }

    private void initView() {
        lv_zoushitu = (PullToRefreshListView) findViewById(R.id.lv_zoushitu);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        tv_tishi = (TextView) emptyView.findViewById(R.id.tv_tishi);
        tv_tishi.setText("获取中...");
        lv_zoushitu.setEmptyView(emptyView);


        // In order: left text hidden, left image shown with img_fj_fanhui, title set, title
        // drawable 0 (unread), right text hidden, right image hidden with resource 0, bar shown.
        setTitle(View.GONE, View.VISIBLE, R.drawable.img_fj_fanhui, "走势图", 0, View.GONE, View.GONE, 0, true);

        initRefresh();
    }

    private void initRefresh() {
        // BOTH enables pulling from either end; isHeaderShown below decides which one happened.
        lv_zoushitu.setMode(PullToRefreshBase.Mode.BOTH);
        lv_zoushitu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新时间
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 判断是刷新还是加载,true为刷新;false为加载
                if (lv_zoushitu.isHeaderShown()) {
                    LogUtils.e(TAG, "mPullRefreshListView刷新");
                    refeshList();
                } else {
                    LogUtils.e(TAG, "mPullRefreshListView加载");
                    // Showing the toast does not stop the pull-up: page is still raised and a
                    // request still goes out.
                    if (isEnd) {
                        UiUtil.showToast(context, "暂无更多数据");
                    }
                    // Incremented before the request so the query names the next page, for example
                    // page=2 after the first load.
                    page++;
                    getMoreList();// 加载更多
                }
            }
        });
    }

    /** 获取更多列表数据 */
    protected void getMoreList() {
        getNearlyIssueResultList(true);
    }

    /** 刷新列表数据 */
    protected void refeshList() {
        page = 1;
        getNearlyIssueResultList(false);
    }

    /** 初始化数据 */
    private void initData() {
        issueListBaseBeanList = new ArrayList<IssueListBaseBean>();

        getNearlyIssueResultList(false);
    }

    /**
     * Set on the left image, right text and right image, yet only the left image's id has a case,
     * so the right-side views ignore clicks.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {  //接口统一调用

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_title_left:
                    CustomApplication.app.finishActivity(ZoushituActivity.this);
                    break;
            }
        }
    };

    /**
     * Visibility arguments are View constants handed straight to setVisibility; imgTitleDrawable
     * is never read, iv_title_right0 is hidden regardless, and setTextSize(22) uses scaled pixels.
     */
    @SuppressLint("NewApi")
    public void setTitle(int textLeft, int imgLeft, int imgLeftDrawable, String title, int imgTitleDrawable, int textRight, int imgRight, int imgRightDrawable, boolean isShow) {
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
        tv_title_left.setVisibility(textLeft);
        ImageView iv_title_left = (ImageView) view_title.findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(imgLeft);
        iv_title_left.setOnClickListener(onClickListener);
        iv_title_left.setImageResource(imgLeftDrawable);

        TextView tv_title_right = (TextView) view_title.findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(textRight);
        tv_title_right.setOnClickListener(onClickListener);

        ImageView iv_title_right0 = (ImageView) view_title.findViewById(R.id.iv_title_right0);
        iv_title_right0.setVisibility(View.GONE);
        iv_title_right = (ImageView) view_title.findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(imgRight);
        iv_title_right.setOnClickListener(onClickListener);
        iv_title_right.setImageResource(imgRightDrawable);

    }

    /**
     * 获取走势图数据
     */
    private void getNearlyIssueResultList(final boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lotteryid", lotteryid);
        map.put("page", "" + page);

        // The threshold of 15 in the load-more branch depends on this page size, so the two change
        // together.
        map.put("Pagesize", "15");// 15条

        LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_ISSUE_CHART_LIST);

        RequestNet.get(context, AppConstants.URL_GET_ISSUE_CHART_LIST, map, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Each callback stops the pull animation first, so the indicator ends on success
                // and failure alike.
                lv_zoushitu.onRefreshComplete();
                if (isLoadMore) {
                    // For example, a failure on page 3 sets page back to 2 so the next pull-up
                    // asks for 3 again; a failed refresh keeps page at 1.
                    page--; // the failed page is asked for again on the next pull
                }
                LogUtils.e(TAG, "获取失败,getNearlyIssueResultList-result:" + e);
                // The failure text shows only while the list is empty; rows already displayed
                // stay.
                lv_zoushitu.setEmptyView(emptyView);
                tv_tishi.setText("获取失败");
            }

            @Override
            public void onResponse(String result) {
                lv_zoushitu.onRefreshComplete();
                if (result != null && !"".equals(result)) {
                    Gson gson = new Gson();

                    IssueListBean issueListBean = null;
                    try {
                        // Malformed JSON ends up here, leaving issueListBean null for the check
                        // below.
                        issueListBean = gson.fromJson(result, IssueListBean.class);
                    } catch (Exception e) {


                        e.printStackTrace();
                    }
                    if (issueListBean == null) {
                        LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
                        tv_tishi.setText("获取失败");

                        return;
                    }
                    // Only flag 1 changes the list.
                    if (issueListBean.getFlag() == -4) {
                        // Flag -4 goes back to MainActivity through activityStack.backToMain and
                        // leaves the list untouched.
                        activityStack.backToMain(MainActivity.class,context);

                    } else {
                        System.out.println("获取flag=" + issueListBean.getFlag());
                        if (issueListBean.getFlag() == 0) {
                            UiUtil.showToast(context, "" + issueListBean.getMsg());
                            LogUtils.e(TAG, "获取最近10期开奖结果getNearlyIssueResultList():" + issueListBean.getMsg());
                            tv_tishi.setText("获取失败");

                        } else if (issueListBean.getFlag() == -2) {
                            // Flags -2 and -3 open dialogs from BaseActivity; flags other than -4,
                            // 0, -2, -3 and 1 change nothing.
                            showDownWireDialog();

                        } else if (issueListBean.getFlag() == -3) {
                            ShowFengjinDialog();
                        } else if (issueListBean.getFlag() == 1) {//true
                            // A success flag with a null result is only logged, so rows and
                            // adapter stay as they were.
                            if (issueListBean.result == null) {
                                System.out.println("服务器返回数据错误=" + issueListBean.result + "=null");

                            } else {
                                // Load more appends to the list; a refresh instead swaps in the
                                // parsed list reference and does not touch isEnd.
                                if (isLoadMore) {
                                    // 加载更多
                                    if (issueListBaseBeanList != null && issueListBean.result.size() > 0) {
                                        // An empty page appends nothing and marks the end.
                                        issueListBaseBeanList.addAll(issueListBean.getResult());
                                        // 判断是否到底部
                                        if (issueListBean.result.size() < 15) {
                                            // The page just received decides: one shorter than the
                                            // page size of 15 is the last.
                                            isEnd = true;
                                        } else {
                                            // A full page of 15 rows may have more behind it,
                                            // whereas 9 rows would have set isEnd to true above.
                                            isEnd = false;
                                        }
                                    } else if (issueListBean.result.size() == 0) {
                                        // An empty page adds nothing and page stays at the number
                                        // just requested, so the next pull-up moves one page
                                        // further.
                                        isEnd = true;
                                    }

                                } else {
                                    // 刷新
                                    issueListBaseBeanList = issueListBean.getResult();
                                }
                                for (int i = 0; i < issueListBaseBeanList.size(); i++) {
                                    System.out.println("RealWin" + issueListBaseBeanList.get(i).RealWin);
                                }
                                // The first successful response builds and attaches the adapter;
                                // later ones hand the current list to setData and notify so the
                                // rows redraw.
                                if (zoushituAdapter != null) {
                                    zoushituAdapter.setData(issueListBaseBeanList);
                                    zoushituAdapter.notifyDataSetChanged();
                                    System.out.println("更新数据");

                                } else {
                                    zoushituAdapter = new ZoushituAdapter(context, issueListBaseBeanList);
                                    lv_zoushitu.setAdapter(zoushituAdapter);
                                    System.out.println("第一次设置数据");
                                }
                            }
                        }
                    }
                } else {
                    LogUtils.e(TAG, "result:" + result);
                    tv_tishi.setText("获取失败");
                }
            }
        });
    }
}
