package cn.uc.paysdk.common.webtools;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

/**
 * <p>
 * 使用范围:
 * <p>支付接入请求,下单</p>
 */
public class HttpsRequest {
    private static int connTimeOut = 60 * 1000;
    private static int readTimeOut = 60 * 1000;
    static final int HTTPS_PORT = 443;

    public static String get(String address, String data) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return request(address, data, false, null, connTimeOut, readTimeOut);
    }

    public static String get(String address, String data, String charset) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return request(address, data, false,charset, connTimeOut, readTimeOut);
    }

    public static String post(String address, String data) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return request(address, data, true, null, connTimeOut, readTimeOut);
    }

    public native static String post(String address, Map<String, String> paraMap) throws KeyManagementException, NoSuchAlgorithmException, IOException;

    public native static String post(String address, Map<String, String> head, int connectTimeOut, int readTimeOut) throws KeyManagementException, NoSuchAlgorithmException, IOException;

    public native static String postBody(String postURL, String jsonData, String charset, String method, int timeout) throws Exception;

    public native static SSLContext genSc() throws KeyManagementException, NoSuchAlgorithmException;

    /*HTTP访问时去掉https验证*/
    public static class TrustAnyHostnameVerifier implements HostnameVerifier {
        public native boolean verify(String hostname, SSLSession session);
    }

    private static class TrustAnyTrustManager implements X509TrustManager {
        private X509TrustManager localTrustManager;
        private X509TrustManager defaultTrustManager;

        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
        }

        public void checkServerTrusted(X509Certificate[] certificates, String arg1) throws CertificateException {
            try {
                defaultTrustManager.checkServerTrusted(certificates, arg1);
            } catch (CertificateException ce) {
                localTrustManager.checkServerTrusted(certificates, arg1);
            }
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static String request(String address, String data,boolean isPOSTMethond, String charset, int connTimeOut, int readTimeOut) throws KeyManagementException,NoSuchAlgorithmException, IOException {
        return request(address, data, isPOSTMethond,null, charset, connTimeOut, readTimeOut);
    }

    private static native String request(String address, String data,boolean isPOSTMethond, Map<String, String> head, String charset, int connTimeOut, int readTimeOut) throws KeyManagementException,NoSuchAlgorithmException, IOException;
}
