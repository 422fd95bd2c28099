package com.minonix.havoc.uc;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import com.elvario.gods.Jni.JniInterface;

/**
 * UC SDK callback tied to the activity that registered it.
 */
class GameSdkInitListener implements UCCallbackListener<String> {
    /**
     * Holds the registering activity. callback reads only the status code, not data.
     */
    final HavocAppActivity activity;

    GameSdkInitListener(HavocAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void callback(int statuscode, String data) {
        // Status 1 is a successful init: the game is told 1 for it, 0 otherwise.
        JniInterface.setSdkInitOK(statuscode == 1 ? 1 : 0);
    }
}
