package com.minonix.havoc.uc;

import java.util.TimerTask;

/**
 * Timer task tied to the service that created it.
 */
class CrashService$1 extends TimerTask {
    final com.minonix.havoc.uc.CrashService this$0;

    CrashService$1(com.minonix.havoc.uc.CrashService service) {
        super();
        this.this$0 = service;
        return;
    }

    @Override
    public native void run();
}
