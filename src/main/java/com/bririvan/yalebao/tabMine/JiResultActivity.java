/*
 * Shows bet records for the filters taken from the extras, one 10-row page per request. onCreate
 * reads lotteryid, type, startdate and enddate, sets an empty view whose text reports progress,
 * and asks for page 1. Each pull sets page before getRecordList runs. On flag 1 the reply either
 * replaces result (page 1) or is appended to it. result is the one list shared with
 * IssueRecordListAdapter.
 */
package com.bririvan.yalebao.tabMine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.adapter.IssueRecordListAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.base.MainActivity;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.IssueRecordListBaseBean;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 投注记录：the bet records for the extras lotteryid, type, startdate and enddate, a page at a time
 * (pull down refreshes, pull up loads the next page); a row opens the order's details.
 */
public class JiResultActivity extends BaseActivity {
    private String TAG = "JiResultActivity";
    private Context context;
    private PullToRefreshListView lv_record;
    private IssueRecordListAdapter issueRecordListAdapter;
    /**
     * Cleared only when page 1 arrives, and appended to by later pages. It is passed to the
     * adapter at construction and again after each reply.
     */
    private ArrayList<IssueRecordListBaseBean> result = new ArrayList<IssueRecordListBaseBean>();
    /**
     * Counts from 1. onRefresh sets it before each request, and the reply reads it again to choose
     * between clearing and appending.
     */
    private int page = 1;
    private View emptyView;
    private TextView tv_tishi;
    private String lotteryid, type, startdate, enddate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_result);
        CustomApplication.app.addActivity(this);
        context = this;

        Intent intent = getIntent();
        lotteryid = intent.getStringExtra("lotteryid");
        type = intent.getStringExtra("type");
        startdate = intent.getStringExtra("startdate");
        enddate = intent.getStringExtra("enddate");

        setTitleBar("投注记录");

        // Its text moves from 获取中... to 获取失败 or 暂无记录 as replies arrive; PullToRefreshListView
        // shows it only while the adapter has no rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        tv_tishi = (TextView) emptyView.findViewById(R.id.tv_tishi);
        tv_tishi.setText("获取中...");
        lv_record = (PullToRefreshListView) findViewById(R.id.lv_record);
        lv_record.setEmptyView(emptyView);
        issueRecordListAdapter = new IssueRecordListAdapter(context, result);
        lv_record.setAdapter(issueRecordListAdapter);
        lv_record.setMode(PullToRefreshBase.Mode.BOTH);
        lv_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 头部显示为刷新，否则为加载下一页
                if (lv_record.isHeaderShown()) {
                    // Example: with pages 1 and 2 on screen (page is 2), a pull down sets page to
                    // 1 and replaces the rows, while a pull up requests page 3.
                    page = 1;
                } else {
                    page++;
                }
                getRecordList();
            }
        });
        getRecordList();
    }

    /** 获取投注记录，第page页 */
    private void getRecordList() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lotteryid", lotteryid);
        map.put("type", type);
        map.put("startdate", startdate);
        map.put("enddate", enddate);
        map.put("page", "" + page);
        // Only an empty page is treated as the end; a page shorter than 10 rows is appended like
        // any other.
        map.put("pagesize", "10");
        LogUtils.d(TAG, "URL:" + AppConstants.URL_GET_RECORDLIST);
        RequestNet.get(context, AppConstants.URL_GET_RECORDLIST, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Called first in both callbacks, so the pull indicator closes even when the
                // request fails.
                lv_record.onRefreshComplete();
                LogUtils.e(TAG, "获取失败,getRecordList-result:" + e);
                // The page counter is left as it is here; only an empty page in onResponse steps
                // it back.
                tv_tishi.setText("获取失败");
            }

            @Override
            public void onResponse(String response) {
                lv_record.onRefreshComplete();
                LogUtils.d(TAG, "result:" + response);
                Gson gson = new Gson();
                JsonObject json = null;
                try {
                    // Text that is not JSON throws and is caught, and empty input gives null; both
                    // cases end at the failure text below.
                    json = gson.fromJson(response, JsonObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json == null) {
                    tv_tishi.setText("获取失败");
                    return;
                }
                // A missing flag throws here. Flag 0 shows msg, -2 and -3 open the base-class
                // dialogs, -4 returns to MainActivity and 1 carries the records.
                int flag = json.get("flag").getAsInt();
                if (flag == 0) {
                    tv_tishi.setText("获取失败");
                    UiUtil.showToast(context, "" + json.get("msg").getAsString());
                } else if (flag == -2) {
                    showDownWireDialog();
                } else if (flag == -3) {
                    ShowFengjinDialog();
                } else if (flag == -4) {
                    activityStack.backToMain(MainActivity.class, context);
                } else if (flag == 1) {
                    ArrayList<IssueRecordListBaseBean> list = gson.fromJson(json.get("result"),
                            new TypeToken<ArrayList<IssueRecordListBaseBean>>() {}.getType());
                    // Example: if page 3 comes back empty, page returns to 2, the toast shows and
                    // nothing is added, so the next pull up asks for page 3 again. An empty page 1
                    // clears the list, and the empty view then shows 暂无记录.
                    if (page == 1) {
                        result.clear();
                    } else if (list.size() == 0) {
                        // 没有下一页，页码退回
                        page--;
                        UiUtil.showToast(context, "暂无更多数据");
                    }
                    result.addAll(list);
                    // Set on every success, but visible only when result ended up empty.
                    tv_tishi.setText("暂无记录");
                    issueRecordListAdapter.setData(result);
                    issueRecordListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
