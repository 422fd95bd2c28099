package com.minonix.havoc.uc;

import android.os.Handler;
import android.os.Looper;

import com.excelliance.kxqp.sdk.IQueryUpdateCallback;

/**
 * Update-query callback tied to the splash screen that registered it.
 */
class UpdateQueryCallback implements IQueryUpdateCallback {
    final ActSplashScreen splash;

    UpdateQueryCallback(ActSplashScreen splash) {
        super();
        this.splash = splash;
    }

    @Override
    public void onUpdateResult(int result) {
        // The splash stays for two seconds before the game screen opens.
        new Handler(Looper.getMainLooper()).postDelayed(new GameScreenOpener(splash), 2000);
    }
}
