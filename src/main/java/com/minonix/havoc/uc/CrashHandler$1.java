package com.minonix.havoc.uc;

/**
 * Thread tied to the crash handler that created it.
 */
class CrashHandler$1 extends Thread {
    final com.minonix.havoc.uc.CrashHandler this$0;

    CrashHandler$1(com.minonix.havoc.uc.CrashHandler handler) {
        super();
        this.this$0 = handler;
        return;
    }

    @Override
    public native void run();
}
