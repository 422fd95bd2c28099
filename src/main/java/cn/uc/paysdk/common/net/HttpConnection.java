package cn.uc.paysdk.common.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;

import cn.uc.paysdk.common.dns.UCDNSLog;
import cn.uc.paysdk.common.utils.APNUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Wraps requests made through either HttpClient or HttpsURLConnection. Status, redirect and cancel
 * state live on the instance, so use one instance per request flow.
 */
public class HttpConnection {
	private static final String CLASS_NAME = "HttpConnection";

	protected static final String ACCEPT_ENCODING_GZIP = "gzip";

	protected static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

	protected static final String CONTENT_TYPE_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";

	protected static final String HEADER_CONTENT_TYPE = "content-type";

	public static final String PAYMENT_CER_FILE = "payment.cer";

	public static final String PAYMENT_CER_PATH = "UCPaySDK";

	protected static final String HEADER_HOST = "Host";

	private static final String HEADER_LOCATION = "location";

	protected int _responseCode;

	protected String userAgent = "";

	protected HttpHost proxy = null;

	protected Context _context = null;

	private String redirectUrl = null;

	protected int _httpStatusCode = -1;

	protected HttpsURLConnection _httpUrlConnection = null;

	protected HttpClient _httpClient = null;

	protected boolean _isCancel = false;

	/**
	 * Negative codes, so they cannot collide with real HTTP status codes.
	 */
	public static final int ERR_NO_NEWORK = -1;
	public static final int ERR_NO_RESPONSE = -2;
	public static final int ERR_TIME_OUT = -3;
	public static final int ERR_CANCEL = -4;

	/**
	 * 15000 ms normally. 40000 ms when the APN needs a proxy; see getTIMEOUT.
	 */
	private static final int TIMEOUT = 1000 * 15;
	private static final int TIMEOUT_CMWAP = 1000 * 40;
	
	private static final String CHARSET_UTF8 = "UTF-8";

	// Host name verifier; socket checks go through the SSLSession check
	private static X509HostnameVerifier hnv = new X509HostnameVerifier() {
		@Override
		public void verify(String host, X509Certificate cert)
				throws SSLException {
			// Certificate and CN/subject-alt checks go to the Apache browser-compatible verifier,
			// which accepts wildcards.
			SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, cert);
		}

		@Override
		public void verify(String host, SSLSocket ssl) throws IOException {
			// A null host or socket fails the check rather than passing it. The decision rests on
			// the session overload.
			if (host == null || ssl == null || !verify(host, ssl.getSession())) {
				throw new SSLException("hostname in certificate didn't match: <" + host + ">");
			}
		}

		@Override
		public void verify(String host, String[] cns, String[] subjectAlts)
				throws SSLException {
			SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, cns, subjectAlts);
		}

		@Override
		public native boolean verify(String hostname, SSLSession session);
	};

	/**
	 * Entity wrapper that decompresses gzip bodies as they are read.
	 */
	public static class GzipDecompressingEntity extends HttpEntityWrapper {
		public GzipDecompressingEntity(final HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IOException,
				IllegalStateException {
			// Each call wraps a new stream, so call getContent once per response.
			InputStream wrappedin = wrappedEntity.getContent();
			return new GZIPInputStream(wrappedin);
		}

		@Override
		public long getContentLength() {
			// -1 means the length is unknown, because the decompressed size differs from the
			// Content-Length on the wire.
			return -1;
		}
	}

	/**
	 * The proxy is resolved once, here, from the current APN. A network change afterwards is not
	 * picked up.
	 */
	public HttpConnection(final Context context) {
		_context = context;
		proxy = APNUtil.getDefaultProxyHost(_context);
	}

	/**
	 * Goes through the one-argument constructor first so the proxy is set, then replaces the empty
	 * default user agent.
	 */
	public HttpConnection(Context context, String userAgent) {
		this(context);
		this.userAgent = userAgent;
	}

	public int getHttpStatusCode() {
		return _httpStatusCode;
	}

	/**
	 * Builds the client from this instance's context and user agent.
	 */
	protected DefaultHttpClient buildHttpBasicClient() {
		return buildDefalutHttpClient(_context, userAgent);
	}

	protected static native DefaultHttpClient buildDefalutHttpClient(Context context,
			String userAgent);

	private static native byte[] InputStreamTOByte(InputStream in) throws IOException;

	@SuppressLint("TrulyRandom")
	public static native SSLContext genSc() throws KeyManagementException, NoSuchAlgorithmException;

	private static class TrustAnyTrustManager implements X509TrustManager {
		private X509TrustManager defaultTrustManager;
		private X509TrustManager localTrustManager;
		public TrustAnyTrustManager() {
			try {
				TrustManagerFactory factory = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory use the platform default store. If it throws,
				// both managers stay null.
				factory.init((KeyStore) null);
				defaultTrustManager = chooseTrustManager(factory.getTrustManagers());
				localTrustManager = chooseTrustManager(factory.getTrustManagers());
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (KeyStoreException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
		}

		@Override
		public native void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException;

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// An empty array, not null, so callers can iterate it without a null check.
			return new X509Certificate[0];
		}

		public static native X509TrustManager chooseTrustManager(TrustManager[] trustManagers);
	}

	private static class MySSLSocketFactory extends SSLSocketFactory {
		/**
		 * Field initializers run before the constructor body, so sslContext already exists when
		 * init is called below.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public MySSLSocketFactory(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			X509TrustManager tm = new X509TrustManager() {
				private X509TrustManager defaultTrustManager;
				private X509TrustManager localTrustManager;

				@Override
				public void checkClientTrusted(X509Certificate[] chain,
						String authType) throws CertificateException {
				}

				@Override
				public native void checkServerTrusted(X509Certificate[] chain,
						String authType) throws CertificateException;

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			};

			// Null key managers and a null SecureRandom make the context use its defaults. Sockets
			// created below come from this context, not from the superclass truststore.
			sslContext.init(null, new TrustManager[] { tm }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException, UnknownHostException {
			return sslContext.getSocketFactory().createSocket(socket, host,
					port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

	public int getResponseCode() {
		return this._responseCode;
	}

	public native void cancel();

	public native String getBodyStrWithRedirect(String url,
			HashMap<String, String> params);
	
	public native String encodeUrlWithParams(String url, HashMap<String, String> params);

	private static native void checkAndSettingProxy(DefaultHttpClient deafaultClient,
			Context context);

	private static native void ensurePaymentCerFile(final Context ctx);
	
	public native String rectifyHttpsUrl(final String url);

	/**
	 * True only after redirectUrl has been set to a non-null value.
	 */
	public boolean hasRedirectUrl() {
		return redirectUrl != null;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public native String getBodyStrByGet(String url, HashMap<String, String> params);

	public native HttpResponse getResponseByHead(String url);

	public native byte[] getBodyStrByPost(String url, Map<String, String> dataMap)
			throws ClientProtocolException, IOException;

	public native byte[] getBodyStrByPostEx(String url, Map<String, String> dataMap,
			UCDNSLog ucdnsLog) throws ClientProtocolException, IOException;

	private native byte[] getBodyStrByPostHttpUrlConnection(String url,
			byte[] postMsg) throws ClientProtocolException, IOException;

	private native byte[] getBodyStrByPostHttpClient(String url, String content,
			Map<String, String> dataMap) throws ClientProtocolException,
			IOException;

	protected native byte[] getBodyByHttpClientPost(String url, String httpContent,
			Map<String, String> dataMap) throws ClientProtocolException,
			IOException, NullPointerException;
	
	public native boolean isConnect();
	
    public native void synCookies(String url, DefaultHttpClient httpClient);

	/**
	 * Pick the timeout that matches the connection type, for example 40000 ms when a proxy is
	 * required.
	 */
	public static int getTIMEOUT(Context context) {
		return APNUtil.needSetProxy(context) ? TIMEOUT_CMWAP : TIMEOUT;
	}

	/**
	 * Null-tolerant close. IOException is swallowed so cleanup never masks the original failure.
	 */
	private static void close(Closeable c) {
		if (c != null)
			try {
				c.close();
			} catch (IOException ignore) {
			}
	}

	/**
	 * Reads the cookies the WebView CookieManager holds for this URL. May return null when none
	 * are stored.
	 */
	private String getCookieString(String url) {
		return CookieManager.getInstance().getCookie(url);
	}
}
