/*
 * Starts one payment on the UI thread for the item index that DoBilling passed in. The result
 * arrives in HavocAppActivity$5$1, which reads the index back through access$0.
 */
package com.minonix.havoc.uc;

import android.content.Intent;

import cn.uc.paysdk.SDKCore;

class HavocAppActivity$5 implements Runnable {
    final com.minonix.havoc.uc.HavocAppActivity this$0;
    private final int val$i;

    HavocAppActivity$5(com.minonix.havoc.uc.HavocAppActivity activity, int i) {
        super();
        this.this$0 = activity;
        this.val$i = i;
        return;
    }

    static int access$0(com.minonix.havoc.uc.HavocAppActivity$5 runnable) {
        return runnable.val$i;
    }

    @Override
    public void run() {
        // The pay core is given the item that the index names in the tables.
        Intent payment = new Intent();
        payment.putExtra("app_name", IAppPaySDKConfig.APP_NAME);
        // item throws for an index of 23 or more, before the pay core is called.
        String[] item = com.minonix.havoc.uc.HavocAppActivity.item(com.minonix.havoc.uc.HavocAppActivity.getOperatorId(), this.val$i);
        payment.putExtra("product_name", item[0]);
        payment.putExtra("pay_code", item[1]);
        // The order id is the current time as 14 digits in yyyyMMddHHmmss form, so two payments
        // started in the same second share one id. The shared formatter is used here only on the
        // UI thread.
        payment.putExtra("cp_order_id", com.minonix.havoc.uc.HavocAppActivity.format.format(new java.util.Date()));
        SDKCore.pay(this.this$0, payment, new HavocAppActivity$5$1(this));
    }
}
