/*
 * Shows the detail entries of one order: it reads the lottery id, order id, order status and issue
 * from the launching Intent, requests the order detail from the server once, and lists the
 * returned entries. onCreate runs init, which starts the request and then creates and attaches the
 * adapter. The request's callback appends to the shared result list and refreshes that adapter.
 * Pull-to-refresh is disabled, so the list is filled once per activity. A server flag of 1 fills
 * the list; the other handled flags show the empty view or hand off to base-class dialogs or
 * navigation.
 */
package com.bririvan.yalebao.tabMine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.SscDetailListAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.DetailBean;
import com.bririvan.yalebao.model.detailsbaseBean;
import com.bririvan.yalebao.tabIndex.OldSscRoomListActivity;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 购买详情
 */
public class SscDetailsActivity extends BaseActivity {

    private String TAG = "SscDetailsActivity";

    private View view_title;//标题栏
    private ImageView iv_title_right;
    private PullToRefreshListView mPullRefreshListView;
    private SscDetailListAdapter detailListAdapter;

    /**
     * Shared with the adapter: init passes this same list in, and the response callback appends
     * rows to it before calling setData with it.
     */
    private ArrayList<DetailBean> result = new ArrayList<DetailBean>();
    private int page = 1;

    private Context context;
    private TextView tv_tishi;
    private View emptyView;
    private ImageView img_btn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sscji_result);
        CustomApplication.app.addActivity(this);
        context = this;

        init();
        // Runs after init so the back image, which setTitle wires to onClickListener, appears with
        // the title; only the left image and the title bar itself are made visible here.
        setTitle(View.GONE, View.VISIBLE, R.drawable.img_fj_fanhui, "订单详情", 0, View.GONE, View.GONE, 0, true);

        // Inflated with no parent; the response callback attaches it through setEmptyView whenever
        // no rows can be shown.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        tv_tishi = (TextView) emptyView.findViewById(R.id.tv_tishi);
        tv_tishi.setText("暂无记录");

        ssc_title_tv = (TextView) findViewById(R.id.ssc_title_tv);
        // If the Intent had no "issue" extra, string concatenation prints "null" in the title.
        ssc_title_tv.setText("第 " + issue + " 期");

        img_btn = (ImageView) findViewById(R.id.img_btn);
        img_btn.setOnClickListener(onClickListener);
    }

    private String lotteryid = "";
    private String OrderId = "";
    private String Order_Status = "";
    private String issue = "";
    private TextView ssc_title_tv;

    /**
     * 初始化数据
     */
    private void init() {
        Intent intent = getIntent();
        lotteryid = intent.getStringExtra("LotteryId");
        OrderId = intent.getStringExtra("OrderId");
        Order_Status = intent.getStringExtra("Order_Status");
        issue = intent.getStringExtra("issue");
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // DISABLED turns off pull gestures, so the onRefreshComplete calls in the callback only
        // clear any refresh state.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The request starts before the adapter exists; the adapter then receives the same result
        // list and the Order_Status string.
        getRecordList();
        if (detailListAdapter == null) {
            detailListAdapter = new SscDetailListAdapter(context, result, Order_Status);
        }
        mPullRefreshListView.setAdapter(detailListAdapter);
    }

    /**
     * Handles the back image and img_btn; the right-side title views also register this listener,
     * but their ids match no case, so taps on them do nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_left://回退
                    CustomApplication.app.finishActivity(SscDetailsActivity.this);
                    break;
                case R.id.img_btn:
                    Intent intent = new Intent(context, OldSscRoomListActivity.class);// 选房间再投注
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * The visibility arguments take View constants such as View.GONE, and leftImg and rightImg are
     * drawable resource ids; isShow hides or shows the whole bar.
     */
    @SuppressLint("NewApi")
    public void setTitle(int left_tv, int left_Img, int leftImg,
                         String titleStr, int centerImg, int right_tv, int right_Img,
                         int rightImg, boolean isShow) {
        View view_title = findViewById(R.id.view_title);
        if (isShow) view_title.setVisibility(View.VISIBLE);
        else view_title.setVisibility(View.GONE);
        TextView btn_title = (TextView) view_title.findViewById(R.id.btn_title);
        btn_title.setText(titleStr);

        //返回
        TextView tv_title_left = (TextView) view_title.findViewById(R.id.tv_title_left);
        tv_title_left.setVisibility(left_tv);
        ImageView iv_title_left = (ImageView) view_title.findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(left_Img);
        iv_title_left.setOnClickListener(onClickListener);
        iv_title_left.setImageResource(leftImg);

        TextView tv_title_right = (TextView) view_title.findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(right_tv);
        tv_title_right.setOnClickListener(onClickListener);

        // Kept in a field, unlike the other title views, which stay local to this method.
        iv_title_right = (ImageView) view_title.findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(right_Img);
        iv_title_right.setOnClickListener(onClickListener);
        iv_title_right.setImageResource(rightImg);
    }

    private int memberid;

    /**
     * memberid is only overwritten when a user bean exists; otherwise it keeps its previous value,
     * starting at 0. Appending "" turns a missing Intent extra into the text "null".
     */
    private void getRecordList() {
        if (CustomApplication.app.userBaseBean != null) {
            memberid = CustomApplication.app.userBaseBean.getMemberid();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Lotteryid", lotteryid + "");
        params.put("OrderId", OrderId + "");

        LogUtils.d(TAG, "URL:" + AppConstants.URL_GETORDERDETAIL);
        showLoadingDialog();
        // On a network error the loading dialog is closed and the refresh state cleared, but no
        // empty view is set.
        RequestNet.get(context, AppConstants.URL_GETORDERDETAIL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDialog();
                mPullRefreshListView.onRefreshComplete();
                LogUtils.e(TAG, "获取失败,getPlaytList-result:" + e);
            }

            public void onResponse(String response) {
                dismissLoadingDialog();
                mPullRefreshListView.onRefreshComplete();
                LogUtils.d(TAG, "result:" + response);
                // An empty response body counts as no records.
                if (UiUtil.IsValueEmpty(response)) {
                    LogUtils.d(TAG, "result:" + response);
                    mPullRefreshListView.setEmptyView(emptyView);
                } else {
                    Gson gson = new Gson();
                    detailsbaseBean detailsBean = null;
                    // A JSON parse error is caught and leaves detailsBean null, which the next
                    // branch treats like an empty result.
                    try {
                        detailsBean = gson.fromJson(response, detailsbaseBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Flag dispatch: 0 shows the empty view, -2 and -3 show base-class dialogs, -4
                    // returns to MainActivity, and 1 shows the rows; any other flag leaves the
                    // screen unchanged.
                    if (detailsBean == null) {
                        LogUtils.e(TAG, "getCurrSecond-issueTimeBean == null，获取失败");
                        mPullRefreshListView.setEmptyView(emptyView);
                    } else if (detailsBean.getFlag() == 0) {
                        mPullRefreshListView.setEmptyView(emptyView);
                    } else if (detailsBean.getFlag() == -2) {
                        showDownWireDialog();
                    } else if (detailsBean.getFlag() == -3) {
                        ShowFengjinDialog();//封锁
                    } else if (detailsBean.getFlag() == -4) {
                        activityStack.backToMain(MainActivity.class, context);
                    } else if (detailsBean.getFlag() == 1) {
                        ArrayList<DetailBean> list = detailsBean.getResult();
                        // Appends rather than replaces; because the request runs only once, the
                        // list then holds only this response's rows.
                        result.addAll(list);
                        // A success flag with zero rows still shows the empty view.
                        if (result.size() == 0) {
                            mPullRefreshListView.setEmptyView(emptyView);
                        }
                        LogUtils.e(TAG, "result.size():" + result.size());
                        // setData receives the list the adapter was built with, then
                        // notifyDataSetChanged redraws the rows.
                        detailListAdapter.setData(result);
                        detailListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


}
