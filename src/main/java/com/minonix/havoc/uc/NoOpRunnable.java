/*
 * Runnable that holds a HavocAppActivity reference and does nothing when run.
 */
package com.minonix.havoc.uc;

class NoOpRunnable implements Runnable {
    final HavocAppActivity activity;

    NoOpRunnable(HavocAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
