package com.minonix.havoc.uc;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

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
    public native void callback(int statuscode, String data);
}
