/*
 * Wraps android.util.Log so that every level is silenced by setting the shared static isDebug to
 * false.
 */
package com.bririvan.yalebao.weight;

import android.util.Log;

/**
 * 日志，isDebug为false时不打印
 */
public class LogUtils {
    /**
     * Public and mutable, so any caller can switch logging for the whole app.
     */
    public static boolean isDebug = true;

    public static void v(String tag, String msg) {
        // Prefixing "" makes a null msg log as the text null.
        if (isDebug) Log.v(tag, "" + msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, "" + msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, "" + msg);
    }
}
