/*
 * Device facts: the build serial, an id kept per install and whether the network is connected.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class SystemInfo {

    public static String getSerial(Context context) {
        return Build.SERIAL;
    }

    /** An id made once and kept in the SDK's preferences. */
    public static String getUuid(Context context) {
        // The id uses PrefsHelper's "token" key, so it lasts until app data is cleared, after
        // which a new one is made.
        String uuid = PrefsHelper.getToken(context);
        if (uuid == null) {
            uuid = IdGenerator.generateId(context);
            PrefsHelper.saveToken(context, uuid);
        }
        return uuid;
    }

    /** Whether the network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null and the answer is false; a network still
        // connecting also gives false.
        return network != null && network.isConnected();
    }

    public static native String a(String property);

}
