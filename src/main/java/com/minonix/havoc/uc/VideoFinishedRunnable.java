/*
 * Tells the native game, from the UI thread, that a video has ended, always passing 0.
 */
package com.minonix.havoc.uc;

class VideoFinishedRunnable implements Runnable {
    final HavocAppActivity activity;

    VideoFinishedRunnable(HavocAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        HavocAppActivity.videoFinishedCallBack(0);
    }
}
