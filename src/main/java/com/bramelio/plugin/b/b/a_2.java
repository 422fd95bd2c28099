package com.bramelio.plugin.b.b;

import com.bramelio.plugin.b.b.b.a;
import com.bramelio.plugin.utils.c;

public final class a_2 implements a {

    public a_2(b_2 payAsyncTask) {
        q = null;
        r = null;
        s = null;
        // q must exist before s, because s is built from it.
        q = new com.bramelio.plugin.b.b.a.a();
        s = new com.bramelio.plugin.b.b.c.a(q);
        // payAsyncTask comes from b_2's constructor before that constructor finishes, so its v is
        // still null here.
        r = payAsyncTask;
        t = 0;
    }

    private native com.bramelio.plugin.b.b.a.a a(String... as);

    private static native String a(String requestUrl, String params);

    /**
     * Sleeps the calling thread. An interrupt is logged and swallowed, which clears the interrupt
     * flag, and the caller carries on. Negative values throw IllegalArgumentException.
     */
    private static void a(int timeInMilliSecond) {
        try {
            Thread.sleep(timeInMilliSecond);
        } catch (InterruptedException interruptedexception) {
            c.d("延时超时异常");
        }
    }

    private native com.bramelio.plugin.b.b.a.a b(String... as);

    @Override
    public final native com.bramelio.plugin.b.b.a.a a(int mode, String... args);

    private int t;
    private com.bramelio.plugin.b.b.a.a q;
    private b_2 r;
    private com.bramelio.plugin.b.b.c.a s;
}
