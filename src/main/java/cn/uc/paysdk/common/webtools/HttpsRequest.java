/*
 * Sends HTTPS GET or POST requests and returns the whole response body as text. Every public entry
 * point funnels into the seven-argument request, which builds the URL, opens a connection with a
 * fresh TLS context from genSc and the hostname verifier, sets any headers, writes the body for a
 * POST and reads the reply. Form data comes in either as a ready query string or as a map encoded
 * by HttpSecurityUtil.mapToUrl in UTF-8. The text is encoded and decoded with the given charset,
 * or UTF-8 when none is given.
 */
package cn.uc.paysdk.common.webtools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <p>
 * 使用范围:
 * <p>支付接入请求,下单</p>
 */
public class HttpsRequest {
    /**
     * Timeouts in milliseconds (60 * 1000 = 60 seconds), used by every get and post overload that
     * takes no timeout of its own.
     */
    private static int connTimeOut = 60 * 1000;
    private static int readTimeOut = 60 * 1000;
    static final int HTTPS_PORT = 443;

    /**
     * For a GET, data is joined to the address as a query string rather than sent as a body.
     */
    public static String get(String address, String data) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return request(address, data, false, null, connTimeOut, readTimeOut);
    }

    public static String get(String address, String data, String charset) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return request(address, data, false,charset, connTimeOut, readTimeOut);
    }

    public static String post(String address, String data) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return request(address, data, true, null, connTimeOut, readTimeOut);
    }

    /**
     * Every key of the map is encoded, in the map's own iteration order, as key=value pairs joined
     * by '&'.
     */
    public static String post(String address, Map<String, String> paraMap) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return post(address, HttpSecurityUtil.mapToUrl(paraMap, paraMap.keySet().toArray(new String[0]), "UTF-8"));
    }

    /** A POST with the given headers and no body. */
    public static String post(String address, Map<String, String> head, int connectTimeOut, int readTimeOut) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        // The null data makes the request write an empty body, and the null charset makes it fall
        // back to UTF-8.
        return request(address, null, true, head, null, connectTimeOut, readTimeOut);
    }

    /** Sends the JSON text in the charset; a GET carries it as the query. */
    public static String postBody(String postURL, String jsonData, String charset, String method, int timeout) throws Exception {
        // Only the Content-Type header is set, and it names the same charset that the body is
        // encoded with.
        Map<String, String> head = new HashMap<String, String>();
        head.put("Content-Type", "application/json; charset=" + charset);
        // Any method other than "GET", compared ignoring case, is sent as a POST: "get" puts the
        // JSON in the query, while "PUT" becomes a POST with a JSON body.
        return request(postURL, jsonData, !"GET".equalsIgnoreCase(method), head, charset, timeout, timeout);
    }

    /** A TLS context whose trust manager checks the server against the platform's trust store. */
    public static SSLContext genSc() throws KeyManagementException, NoSuchAlgorithmException {
        // A TrustManagerFactory initialised with a null KeyStore uses the platform's default trust
        // store, and its first trust manager is the one kept.
        TrustAnyTrustManager trustManager = new TrustAnyTrustManager();
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            trustManager.defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            trustManager.localTrustManager = trustManager.defaultTrustManager;
        } catch (KeyStoreException e) {
            // Wrapping the KeyStoreException lets genSc keep the same declared exceptions as its
            // callers.
            throw new KeyManagementException(e);
        }
        SSLContext sc = SSLContext.getInstance("TLS");
        // The null key managers mean the context offers no client certificate.
        sc.init(null, new TrustManager[] {trustManager}, new SecureRandom());
        return sc;
    }

    /*HTTP访问时去掉https验证*/
    public static class TrustAnyHostnameVerifier implements HostnameVerifier {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * Both delegate fields are set only by genSc, so an instance built anywhere else has both of
     * them null.
     */
    private static class TrustAnyTrustManager implements X509TrustManager {
        private X509TrustManager localTrustManager;
        private X509TrustManager defaultTrustManager;

        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        }

        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            try {
                defaultTrustManager.checkServerTrusted(certificates, authType);
            } catch (CertificateException ce) {
                localTrustManager.checkServerTrusted(certificates, authType);
            }
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static String request(String address, String data,boolean isPOSTMethond, String charset, int connTimeOut, int readTimeOut) throws KeyManagementException,NoSuchAlgorithmException, IOException {
        return request(address, data, isPOSTMethond,null, charset, connTimeOut, readTimeOut);
    }

    /**
     * Every public overload ends here, and the single encoding picked here is used both for the
     * request body and for decoding the reply.
     */
    private static String request(String address, String data,boolean isPOSTMethond, Map<String, String> head, String charset, int connTimeOut, int readTimeOut) throws KeyManagementException,NoSuchAlgorithmException, IOException {
        String encoding = charset == null ? "UTF-8" : charset;
        URL url = new URL(isPOSTMethond || data == null ? address : address + (address.indexOf('?') < 0 ? "?" : "&") + data);
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        // A new SSLContext is built for every request instead of being shared between them.
        conn.setSSLSocketFactory(genSc().getSocketFactory());
        conn.setHostnameVerifier(new TrustAnyHostnameVerifier());
        conn.setConnectTimeout(connTimeOut);
        conn.setReadTimeout(readTimeOut);
        // Headers must be set before getOutputStream or getInputStream opens the connection,
        // because HttpURLConnection refuses request properties once it is connected.
        if (head != null) {
            for (Map.Entry<String, String> header : head.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            if (isPOSTMethond) {
                conn.setRequestMethod("POST");
                // setDoOutput(true) is required before getOutputStream, which would otherwise
                // throw. A null body is written as zero bytes.
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(data == null ? new byte[0] : data.getBytes(encoding));
                out.close();
            }
            // getInputStream throws an IOException when the server answers with an error status,
            // so an error reply comes back as an exception instead of as a body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            return body.toString(encoding);
        } finally {
            // Runs whether the read succeeds or throws, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }
}
