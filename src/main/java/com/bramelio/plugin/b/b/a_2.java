package com.bramelio.plugin.b.b;

import com.bramelio.plugin.b.b.b.a;
import com.bramelio.plugin.utils.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public final class a_2 implements a {

    /** The pay server's address; orders go to its /order, result queries to its /query. */
    public static String payUrl = "http://127.0.0.1:18080/plugin";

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

    /** Places the order: as holds appid, orderid, price and goods, in that order. */
    private com.bramelio.plugin.b.b.a.a a(String... as) {
        if (!fields(new String[] { "appid", "orderid", "price", "goods" }, as)) {
            return q;
        }
        r.b("正在下单...");
        String url = payUrl + "/order";
        q.B = a(url, q + "&sign=" + com.bramelio.plugin.b.a.a.a(q.toString()));
        return q.B == null ? s.c() : s.a(url, q.D);
    }

    /** Posts the form params to requestUrl; gives the answer, or null when the server can't be had. */
    private static String a(String requestUrl, String params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.getOutputStream().write(params.getBytes("UTF-8"));
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            c.d("网络异常: " + e);
            return null;
        }
    }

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

    /** Asks for the order's result (as holds appid and orderid) until it is paid, at most three times. */
    private com.bramelio.plugin.b.b.a.a b(String... as) {
        if (!fields(new String[] { "appid", "orderid" }, as)) {
            return q;
        }
        String url = payUrl + "/query";
        String query = q + "&sign=" + com.bramelio.plugin.b.a.a.a(q.toString());
        for (t = 1;; t++) {
            r.b("正在查询支付结果(" + t + ")...");
            q.B = a(url, query);
            com.bramelio.plugin.b.b.a.a result = q.B == null ? s.c() : s.b(url, query);
            if (result.y == 1 || t == 3) {
                return result;
            }
            a(1000);
        }
    }

    /** Puts the request's fields in q and checks them; a missing one leaves q saying so. */
    private boolean fields(String[] names, String[] values) {
        q.D = new HashMap();
        for (int i = 0; i < names.length; i++) {
            q.D.put(names[i], i < values.length ? values[i] : null);
        }
        if (com.bramelio.plugin.b.a_2.a(q.D)) {
            return true;
        }
        q.x = -2;
        q.z = "订单参数不全";
        return false;
    }

    /** Mode 1 places the order; any other mode asks for its result. */
    @Override
    public final com.bramelio.plugin.b.b.a.a a(int mode, String... args) {
        return mode == 1 ? a(args) : b(args);
    }

    private int t;
    private com.bramelio.plugin.b.b.a.a q;
    private b_2 r;
    private com.bramelio.plugin.b.b.c.a s;
}
