/*
 * Stand-in for the update SDK's query (an outside SDK that can't be had here): it answers every
 * query with 0, "no update".
 */
package com.excelliance.kxqp.sdk;

import android.content.Context;
import android.util.Log;

public class GameSdk {
    public static void queryUpdate(Context context, IQueryUpdateCallback callback) {
        Log.i("GameSdk", "queryUpdate");
        callback.onUpdateResult(0);
    }
}
