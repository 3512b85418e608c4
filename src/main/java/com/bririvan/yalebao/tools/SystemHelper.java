/*
 * Reports network state from ConnectivityManager's active network. Both public methods share
 * getInfo, which yields null when the service or an active network is missing.
 */
package com.bririvan.yalebao.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemHelper {

    private static NetworkInfo getInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getInfo(context);
        // A network can be present yet not connected, so both null and isConnected are checked.
        return info != null && info.isConnected();
    }

    /** -1无网络，否则ConnectivityManager.TYPE_MOBILE / TYPE_WIFI 等 */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getInfo(context);
        // e.g. on Wi-Fi this is ConnectivityManager.TYPE_WIFI.
        return info == null ? -1 : info.getType();
    }
}
