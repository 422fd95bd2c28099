package com.minonix.havoc.uc;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import com.elvario.gods.Jni.JniInterface;

/**
 * UC SDK callback tied to the activity that registered it.
 */
class HavocAppActivity$2 implements UCCallbackListener<String> {
    final com.minonix.havoc.uc.HavocAppActivity this$0;

    HavocAppActivity$2(com.minonix.havoc.uc.HavocAppActivity activity) {
        super();
        this.this$0 = activity;
        return;
    }

    @Override
    public void callback(int statuscode, String data) {
        // Status 1 is a successful init: the game is told 1 for it, 0 otherwise.
        JniInterface.setSdkInitOK(statuscode == 1 ? 1 : 0);
    }
}
