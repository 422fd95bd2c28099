package com.minonix.havoc.uc;

import android.content.Intent;

/**
 * Runnable tied to the splash screen that created it.
 */
class ActSplashScreen$1 implements Runnable {
    final com.minonix.havoc.uc.ActSplashScreen this$0;

    ActSplashScreen$1(com.minonix.havoc.uc.ActSplashScreen screen) {
        super();
        this.this$0 = screen;
        return;
    }

    @Override
    public void run() {
        this$0.startActivity(new Intent(this$0, HavocAppActivity.class));
        this$0.finish();
    }
}
