/*
 * Shows a lottery's rules. onCreate sets the title bar and requests the rule content for the
 * instructionType extra. The reply either fills the WebView with HTML or is routed to the shared
 * dialogs, and the server flag picks the path: 1 loads the HTML, 0 shows msg, -2 and -3 show the
 * session dialogs, and -4 unwinds to MainActivity. Other flags do nothing.
 */
package com.bririvan.yalebao.base;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.BaseDataObject;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 游戏规则：the rules of the lottery given by the extra instructionType, as HTML from the server.
 */
public class WanfaHtmlActivity extends BaseActivity {
    private String TAG = "WanfaHtmlActivity";
    private Context context;
    private WebView web_wanfa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanfa_html);
        // BaseActivity.onCreate has already registered this activity, so ActivityStack.add ignores
        // this duplicate.
        CustomApplication.app.addActivity(this);
        context = this;
        setTitleBar("游戏规则");
        web_wanfa = (WebView) findViewById(R.id.web_wanfa);
        getRuleContent(getIntent().getStringExtra("instructionType"));
    }

    /** 获取规则内容 */
    private void getRuleContent(String type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        LogUtils.d(TAG, "URL:" + AppConstants.URL_GETRULECONTENT);
        showLoadingDialog();
        RequestNet.get(context, AppConstants.URL_GETRULECONTENT, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDialog();
                LogUtils.e(TAG, "获取失败,getRuleContent-result:" + e);
                UiUtil.showToast(context, "获取规则失败");
            }

            @Override
            public void onResponse(String response) {
                dismissLoadingDialog();
                LogUtils.d(TAG, "result:" + response);
                BaseDataObject baseDataObject = null;
                try {
                    // A body Gson cannot parse leaves baseDataObject null, which is reported like
                    // a failed request.
                    baseDataObject = new Gson().fromJson(response, BaseDataObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseDataObject == null) {
                    UiUtil.showToast(context, "获取规则失败");
                } else if (baseDataObject.getFlag() == 0) {
                    UiUtil.showToast(context, baseDataObject.getMsg() + "");
                } else if (baseDataObject.getFlag() == -2) {
                    showDownWireDialog();
                } else if (baseDataObject.getFlag() == -3) {
                    ShowFengjinDialog();
                } else if (baseDataObject.getFlag() == -4) {
                    // Unlike -2 and -3, there is no dialog and no user reset here; the stack is
                    // unwound straight to MainActivity.
                    activityStack.backToMain(MainActivity.class, context);
                } else if (baseDataObject.getFlag() == 1) {
                    // The HTML string is loaded as page data rather than fetched from a URL, and
                    // decoded as UTF-8.
                    web_wanfa.loadDataWithBaseURL(null, baseDataObject.getResult(), "text/html", "utf-8", null);
                }
            }
        });
    }
}
