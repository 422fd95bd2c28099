package com.bramelio.plugin.b.b.c;

import java.util.HashMap;

public final class a {
    private com.bramelio.plugin.b.b.a.a q;

    /**
     * q always ends up holding the argument, including null, because the null assignment is
     * overwritten at once.
     */
    public a(com.bramelio.plugin.b.b.a.a info) {
        super();
        this.q = null;
        this.q = info;
        return;
    }

    public final native com.bramelio.plugin.b.b.a.a a(String url, HashMap params);

    public final native com.bramelio.plugin.b.b.a.a b(String url, String query);

    public final native com.bramelio.plugin.b.b.a.a b(String url, HashMap params);

    public final native com.bramelio.plugin.b.b.a.a c();
}
