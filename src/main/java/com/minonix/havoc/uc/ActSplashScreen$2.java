package com.minonix.havoc.uc;

import android.os.Handler;
import android.os.Looper;

import com.excelliance.kxqp.sdk.IQueryUpdateCallback;

/**
 * Update-query callback tied to the splash screen that registered it.
 */
class ActSplashScreen$2 implements IQueryUpdateCallback {
    final com.minonix.havoc.uc.ActSplashScreen this$0;

    ActSplashScreen$2(com.minonix.havoc.uc.ActSplashScreen screen) {
        super();
        this.this$0 = screen;
        return;
    }

    @Override
    public void onUpdateResult(int result) {
        // The splash stays for two seconds before the game screen opens.
        new Handler(Looper.getMainLooper()).postDelayed(new ActSplashScreen$1(this$0), 2000);
    }
}
