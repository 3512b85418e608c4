/*
 * Shared base for the app's screens: each one registers itself in the application's ActivityStack
 * on create and leaves it on destroy. It provides a title bar whose back icon finishes the screen
 * and a reusable loading dialog. It also provides one session-end dialog, which clears the
 * logged-in user and unwinds to MainActivity, plus helpers for a plain message and for hiding the
 * keyboard.
 */
package com.bririvan.yalebao.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bririvan.pcddfour.R;

public class BaseActivity extends FragmentActivity {
    /**
     * The application's single stack, fetched in onCreate; it is null until onCreate runs.
     */
    protected ActivityStack activityStack;
    /**
     * Created on the first showLoadingDialog call and reused by later calls.
     */
    private ProgressDialog loadingDialog;
    private AlertDialog sessionDialog;//掉线/封禁提示，只显示一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on CustomApplication.onCreate having set app, which Android runs before any
        // activity is created.
        activityStack = CustomApplication.app.activityStack;
        activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    /** 标题栏 view_title：标题，左边返回 */
    protected void setTitleBar(String title) {
        View view_title = findViewById(R.id.view_title);
        ((TextView) view_title.findViewById(R.id.btn_title)).setText(title);
        view_title.findViewById(R.id.tv_title_left).setVisibility(View.GONE);
        view_title.findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        view_title.findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomApplication.app.finishActivity(BaseActivity.this);
            }
        });
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // A finishing activity's window may already be going away, so the dialog is not shown
        // then.
        if (!isFinishing()) loadingDialog.show();
    }

    /** 可在任何线程调用 */
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isShowing check makes a dismiss before any show, or a second dismiss, do
                // nothing.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    /** 帐号在别处登录（flag -2） */
    public void showDownWireDialog() {
        showSessionEndDialog("您的帐号已在其他地方登录，请重新登录", "重新登录");
    }

    /** 帐号被封禁（flag -3） */
    public void ShowFengjinDialog() {
        showSessionEndDialog("您的帐号已被封禁", "确定");
    }

    /** 登录失效：按钮回到登录界面 */
    private void showSessionEndDialog(String msg, String button) {
        // Returns early while an earlier session dialog is still up, so repeated -2/-3 replies
        // produce one dialog.
        if (isFinishing() || (sessionDialog != null && sessionDialog.isShowing())) return;
        sessionDialog = new AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the user makes MainActivity's showView bring back the login
                        // form when it resumes.
                        CustomApplication.app.userBaseBean = null;
                        activityStack.backToMain(MainActivity.class, BaseActivity.this);
                    }
                }).show();
    }

    public void ShowDialog1(String msg) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /** v为空时（如未打开的投注框）按本窗口收起键盘 */
    public void closeWindowSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((v != null ? v : getWindow().getDecorView()).getWindowToken(), 0);
    }
}
