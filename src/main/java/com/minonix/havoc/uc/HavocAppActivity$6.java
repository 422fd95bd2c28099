package com.minonix.havoc.uc;

class HavocAppActivity$6 implements Runnable {
    final com.minonix.havoc.uc.HavocAppActivity this$0;

    HavocAppActivity$6(com.minonix.havoc.uc.HavocAppActivity activity) {
        super();
        this.this$0 = activity;
        return;
    }

    @Override
    public void run() {
    }
}
