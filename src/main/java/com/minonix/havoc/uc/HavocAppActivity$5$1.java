package com.minonix.havoc.uc;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

/**
 * Payment callback made by HavocAppActivity$5. this$1 reaches that runnable and, through it, the
 * activity.
 */
class HavocAppActivity$5$1 implements SDKCallbackListener {
    final com.minonix.havoc.uc.HavocAppActivity$5 this$1;

    HavocAppActivity$5$1(com.minonix.havoc.uc.HavocAppActivity$5 outer) {
        super();
        this.this$1 = outer;
        return;
    }

    @Override
    public native void onErrorResponse(SDKError error);

    @Override
    public native void onSuccessful(int code, Response response);
}
