/*
 * Reads and writes string values in the app's private preferences file "yalebao". Every instance
 * opens that same file, so a value set through one instance is read by all.
 */
package com.bririvan.yalebao.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class PreferencesUtil {
    private SharedPreferences sp;

    public PreferencesUtil(Context context) {
        sp = context.getSharedPreferences("yalebao", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String def) {
        return sp.getString(key, def);
    }

    public void setValue(String key, String value) {
        // commit() writes synchronously, so the value is stored before setValue returns.
        sp.edit().putString(key, value).commit();
    }
}
