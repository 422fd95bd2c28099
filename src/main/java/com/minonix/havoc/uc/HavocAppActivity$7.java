package com.minonix.havoc.uc;

class HavocAppActivity$7 implements Runnable {
    private final int val$id;

    HavocAppActivity$7(int id) {
        super();
        this.val$id = id;
        return;
    }

    @Override
    public void run() {
        // Needs actInstance set. It shows the video for the id captured at creation.
        com.minonix.havoc.uc.HavocAppActivity.actInstance.showVideo(this.val$id);
        return;
    }
}
