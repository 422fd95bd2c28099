/*
 * Runnable that starts HavocAppActivity from the splash screen, then finishes the splash so it
 * leaves the back stack.
 */
package com.minonix.havoc.uc;

import android.content.Intent;

class GameScreenOpener implements Runnable {
    final ActSplashScreen splash;

    GameScreenOpener(ActSplashScreen splash) {
        super();
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, HavocAppActivity.class));
        splash.finish();
    }
}
