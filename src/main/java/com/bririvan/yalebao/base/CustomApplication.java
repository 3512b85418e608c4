/*
 * Holds process-wide state: a static reference to itself, preferences, the logged-in user, display
 * metrics, an initial connectivity flag, and the activity stack that BaseActivity registers with.
 */
package com.bririvan.yalebao.base;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.bririvan.yalebao.model.UserBaseBean;
import com.bririvan.yalebao.tools.PreferencesUtil;
import com.bririvan.yalebao.tools.SystemHelper;

public class CustomApplication extends Application {
    public static CustomApplication app;
    public PreferencesUtil preferencesUtil;
    public UserBaseBean userBaseBean;//登录的用户，未登录为null
    public DisplayMetrics displayMetrics;
    public boolean isNetConnect = true;
    ActivityStack activityStack = new ActivityStack();//打开的界面

    @Override
    public void onCreate() {
        // Assigned first, so the static reference is ready for every activity's onCreate.
        app = this;
        super.onCreate();
        displayMetrics = getResources().getDisplayMetrics();
        preferencesUtil = new PreferencesUtil(this);
        // Sampled once, at startup.
        isNetConnect = SystemHelper.isConnected(this);
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Removed before finish, so the later removal in BaseActivity.onDestroy finds nothing to
        // remove.
        activityStack.remove(activity);
        activity.finish();
    }
}
