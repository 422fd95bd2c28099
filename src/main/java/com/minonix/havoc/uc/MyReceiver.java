package com.minonix.havoc.uc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * onReceive runs on the main thread, so it must return quickly.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    public MyReceiver() {
        super();
        return;
    }

    @Override
    public native void onReceive(Context context, Intent intent);

    private static native String printBundle(Bundle bundle);
}
