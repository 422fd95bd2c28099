package com.minonix.havoc.uc;

class HavocAppActivity$5 implements Runnable {
    final com.minonix.havoc.uc.HavocAppActivity this$0;
    /**
     * Holds i as it was at creation, so run uses that value even if it changes later.
     */
    private final int val$i;

    HavocAppActivity$5(com.minonix.havoc.uc.HavocAppActivity activity, int i) {
        super();
        this.this$0 = activity;
        this.val$i = i;
        return;
    }

    @Override
    public native void run();
}
