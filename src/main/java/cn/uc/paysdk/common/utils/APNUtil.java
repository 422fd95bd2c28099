/*
 * Finds the HTTP proxy for a mobile data connection from the JVM's http.proxyHost and
 * http.proxyPort properties; needSetProxy is true just when such a proxy is found.
 */
package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.apache.http.HttpHost;

public class APNUtil {

    /**
     * 移动网络(wap接入点)下的代理, 其他网络返回null
     */
    public static HttpHost getDefaultProxyHost(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service, no active network, or a non-mobile network such as Wi-Fi
        // all mean no proxy.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // The port defaults to 80 when unset; a non-numeric value throws NumberFormatException.
        return new HttpHost(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
    }

    public static boolean needSetProxy(Context context) {
        return getDefaultProxyHost(context) != null;
    }
}
