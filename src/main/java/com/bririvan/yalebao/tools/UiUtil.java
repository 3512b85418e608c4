/*
 * Small UI helpers: short toasts, optionally on the application context held by
 * CustomApplication.app, decimal rounding to text, and an empty-string test.
 */
package com.bririvan.yalebao.tools;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.yalebao.base.CustomApplication;

import java.math.BigDecimal;

public class UiUtil {

    public static void showToast(String msg) {
        showToast(CustomApplication.app, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 保留digits位小数（四舍五入）
     */
    public static String savePoint(double value, int digits) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 with digits 2 gives
        // 2.68 under HALF_UP. toPlainString avoids exponent notation.
        return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean IsValueEmpty(String value) {
        // Text made only of whitespace counts as non-empty.
        return value == null || "".equals(value);
    }
}
