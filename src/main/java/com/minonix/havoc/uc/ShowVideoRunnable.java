/*
 * Carries a video id onto the UI thread and plays it on the newest game screen.
 */
package com.minonix.havoc.uc;

class ShowVideoRunnable implements Runnable {
    private final int id;

    ShowVideoRunnable(int id) {
        super();
        this.id = id;
    }

    @Override
    public void run() {
        HavocAppActivity.actInstance.showVideo(this.id);
    }
}
