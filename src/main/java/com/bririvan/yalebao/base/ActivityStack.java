/*
 * Tracks open activities in the order they were opened and can unwind them back to a chosen class.
 */
package com.bririvan.yalebao.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 打开的界面，按打开顺序
 */
public class ActivityStack {
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    public void add(Activity activity) {
        // Skips an activity already present, so registering the same one twice is harmless.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭cls之上的所有界面并回到cls（没有打开则启动它）
     */
    public void backToMain(Class<?> cls, Context context) {
        // Pops from the top until an activity of exactly cls is found; a subclass does not match.
        // With [Main, List, Room] and cls Main, Room and then List are finished. If cls is absent,
        // every tracked activity is finished.
        for (int i = activities.size() - 1; i >= 0 && activities.get(i).getClass() != cls; i--) {
            activities.remove(i).finish();
        }
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
