/*
 * Logs every push broadcast with all of its extras. When the user opens a notification, it goes to
 * the game screen and passes those extras along.
 */
package com.minonix.havoc.uc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elvario.gods.net.Utils;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    public MyReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Utils.goNextActivity(HavocAppActivity.class, bundle);
        }
    }

    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Writes one line per key, each starting with a line break, so every key and value pair
        // lands on its own log line.
        for (String key : bundle.keySet()) {
            sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
        }
        return sb.toString();
    }
}
