/*
 * Gives the screen width and height in pixels, read from the display metrics of the context's
 * resources.
 */
package com.bririvan.yalebao.tools;

import android.content.Context;

public class Utility {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度 */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
