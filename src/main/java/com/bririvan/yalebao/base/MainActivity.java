/*
 * Launch screen that switches between a login form and a set of entry buttons, depending on
 * whether CustomApplication holds a user. Login posts the trimmed username and password. A flag 1
 * reply is parsed into a UserBaseBean, stored in the application and saved to preferences along
 * with the token, and then the entry buttons are shown. Because showView also runs in onResume, a
 * session cleared by another screen brings the login form back when this screen returns to the
 * top. Static helpers expose the screen size and the version code.
 */
package com.bririvan.yalebao.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.http.RequestNet;
import com.bririvan.yalebao.model.UserBaseBean;
import com.bririvan.yalebao.tabIndex.OldSscRoomListActivity;
import com.bririvan.yalebao.tabIndex.SscRoomListActivity;
import com.bririvan.yalebao.tabIndex.SscZoushituActivity2;
import com.bririvan.yalebao.tabIndex.ZoushituActivity;
import com.bririvan.yalebao.tabMine.JiLuActivity;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 启动界面：登录，登录后进入各个界面
 */
public class MainActivity extends BaseActivity {

    private String TAG = "MainActivity";
    private Context context;
    private EditText et_username;
    private EditText et_password;
    private View lin_login;
    private View lin_entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        lin_login = findViewById(R.id.lin_login);
        lin_entry = findViewById(R.id.lin_entry);
        // One shared listener handles all six buttons and dispatches on the view id.
        int[] ids = {R.id.btn_login, R.id.btn_old_ssc_rooms, R.id.btn_ssc_rooms, R.id.btn_jilu,
                R.id.btn_zoushi_28, R.id.btn_zoushi_ssc};
        for (int id : ids) {
            findViewById(id).setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showView();
    }

    /**
     * Exactly one of the two panels is visible at a time.
     */
    private void showView() {
        // 登录失效（userBaseBean为null）时回到登录表单
        boolean login = CustomApplication.app.userBaseBean != null;
        lin_login.setVisibility(login ? View.GONE : View.VISIBLE);
        lin_entry.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
                    login();
                    break;
                case R.id.btn_old_ssc_rooms:
                    startActivity(new Intent(context, OldSscRoomListActivity.class));
                    break;
                case R.id.btn_ssc_rooms:
                    startActivity(new Intent(context, SscRoomListActivity.class));
                    break;
                case R.id.btn_jilu:
                    startActivity(new Intent(context, JiLuActivity.class));
                    break;
                case R.id.btn_zoushi_28:
                    // Each chart screen receives its lottery through the lotteryid extra.
                    startActivity(new Intent(context, ZoushituActivity.class).putExtra("lotteryid", "1"));
                    break;
                case R.id.btn_zoushi_ssc:
                    startActivity(new Intent(context, SscZoushituActivity2.class).putExtra("lotteryid", "6"));
                    break;
            }
        }
    };

    private void login() {
        // Input is trimmed, so an entry of only spaces counts as empty.
        final String username = et_username.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        if ("".equals(username)) {
            UiUtil.showToast(context, "请输入用户名");
            return;
        }
        if ("".equals(password)) {
            UiUtil.showToast(context, "请输入密码");
            return;
        }
        // Hides the keyboard before the loading dialog covers the form.
        closeWindowSoftInput(et_password);
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        showLoadingDialog();
        // The callback runs later; both its paths dismiss the loading dialog before doing anything
        // else.
        RequestNet.post(context, AppConstants.URL_LOGIN, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDialog();
                LogUtils.e(TAG, "登录失败:" + e);
                UiUtil.showToast(context, "请检查您的网络");
            }

            @Override
            public void onResponse(String response) {
                dismissLoadingDialog();
                LogUtils.d(TAG, "login:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // flag 1 logs in, 0 shows the server's msg and -3 shows the ban dialog. Any
                    // other flag leaves the form as it is, with no message.
                    int flag = json.getInt("flag");
                    if (flag == 1) {
                        // A missing result object or malformed JSON throws and lands in the catch
                        // below.
                        UserBaseBean user = new Gson().fromJson(json.getJSONObject("result").toString(), UserBaseBean.class);
                        CustomApplication.app.userBaseBean = user;
                        // The same trimmed strings that were sent are stored, together with the
                        // token from the parsed user.
                        CustomApplication.app.preferencesUtil.setValue(AppConstants.LOGIN_USERNAME, username);
                        CustomApplication.app.preferencesUtil.setValue(AppConstants.LOGIN_PWD, password);
                        CustomApplication.app.preferencesUtil.setValue(AppConstants.LOGIN_TOKEN, user.getAccessToken());
                        showView();
                    } else if (flag == 0) {
                        UiUtil.showToast(context, json.optString("msg"));
                    } else if (flag == -3) {
                        ShowFengjinDialog();//封锁
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "登录失败:" + e);
                    UiUtil.showToast(context, "登录失败");
                }
            }
        });
    }

    /** 屏幕宽度 */
    public static int getWidth() {
        // Pixel sizes come from the metrics captured in CustomApplication.onCreate.
        return CustomApplication.app.displayMetrics.widthPixels;
    }

    /** 屏幕高度 */
    public static int getHeight() {
        return CustomApplication.app.displayMetrics.heightPixels;
    }

    public static String getAppVersionCode(Context context) {
        try {
            // Returns versionCode as a string, or an empty string if the package lookup fails.
            return "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
