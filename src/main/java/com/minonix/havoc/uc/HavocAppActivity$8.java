package com.minonix.havoc.uc;

class HavocAppActivity$8 implements Runnable {
    final com.minonix.havoc.uc.HavocAppActivity this$0;

    HavocAppActivity$8(com.minonix.havoc.uc.HavocAppActivity activity) {
        super();
        this.this$0 = activity;
        return;
    }

    @Override
    public void run() {
        // Always reports 0, whatever caused the video to finish.
        com.minonix.havoc.uc.HavocAppActivity.videoFinishedCallBack(0);
        return;
    }
}
