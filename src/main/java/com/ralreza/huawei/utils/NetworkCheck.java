/*
 * Asks ConnectivityManager for the active network and returns true only when one exists and is
 * connected; no active network gives false.
 */
package com.ralreza.huawei.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
