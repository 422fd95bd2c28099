/*
 * Receives the pay SDK's result for one purchase started by HavocAppActivity$5 and passes it to
 * the game through billingResultCallBack. payforResult is set first in both paths, because
 * callBack sends it along.
 */
package com.minonix.havoc.uc;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.elvario.gods.net.LocalToServer;

class HavocAppActivity$5$1 implements SDKCallbackListener {
    final com.minonix.havoc.uc.HavocAppActivity$5 this$1;

    HavocAppActivity$5$1(com.minonix.havoc.uc.HavocAppActivity$5 outer) {
        super();
        this.this$1 = outer;
        return;
    }

    @Override
    public void onErrorResponse(SDKError error) {
        // -1 together with result 0 tells the game that nothing was bought.
        com.minonix.havoc.uc.HavocAppActivity.payforResult = "-1";
        com.minonix.havoc.uc.HavocAppActivity.billingResultCallBack(0);
    }

    @Override
    public void onSuccessful(int code, Response response) {
        // The game is told which item was paid for, and the fee is reported.
        int index = HavocAppActivity$5.access$0(this.this$1);
        com.minonix.havoc.uc.HavocAppActivity.payforResult = String.valueOf(index);
        // The same table lookup that started the payment gives the item details that are reported.
        new LocalToServer().LocalToServer(index, this.this$1.this$0, com.minonix.havoc.uc.HavocAppActivity.item(com.minonix.havoc.uc.HavocAppActivity.getOperatorId(), index));
        com.minonix.havoc.uc.HavocAppActivity.billingResultCallBack(1);
    }
}
