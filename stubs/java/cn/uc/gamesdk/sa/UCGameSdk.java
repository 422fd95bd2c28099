/*
 * Stand-in for UC's game SDK (an outside SDK and sign-in service that can't be had here). It
 * reports each call to the Android log under the tag "UCGameSdk".
 */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    /** Answers the listener with status 1, a successful init. */
    public void init(Activity activity, UCCallbackListener<String> listener) {
        Log.i("UCGameSdk", "init");
        listener.callback(1, "init");
    }

    /** Answers the listener, where there is one, with status 10: the player confirmed the exit. */
    public void exit(Activity activity, UCCallbackListener<String> listener) {
        Log.i("UCGameSdk", "exit");
        if (listener != null) {
            listener.callback(10, "exit");
        }
    }
}
