package com.bramelio.plugin.b.b.c;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The holder for the order posted to url with params; the server's answer is already in q.B. */
    public final com.bramelio.plugin.b.b.a.a a(String url, HashMap params) {
        q.D = params;
        return b(url, q.toString());
    }

    /**
     * The holder for the request url?query, from the server's answer in q.B: x its code, y its
     * status (1 paid), z its message, A the order id. An answer that isn't JSON counts as c().
     */
    public final com.bramelio.plugin.b.b.a.a b(String url, String query) {
        q.C = url + "?" + query;
        try {
            JSONObject answer = new JSONObject(q.B);
            q.x = answer.getInt("code");
            q.y = answer.optInt("status");
            q.z = answer.optString("msg");
            q.A = answer.optString("orderid");
            return q;
        } catch (JSONException e) {
            return c();
        }
    }

    public final native com.bramelio.plugin.b.b.a.a b(String url, HashMap params);

    /** The holder for a request that got no answer. */
    public final com.bramelio.plugin.b.b.a.a c() {
        q.x = -1;
        q.z = "网络异常，请稍后重试";
        return q;
    }
}
