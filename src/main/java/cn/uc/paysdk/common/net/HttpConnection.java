/*
 * Runs GET, HEAD and form POST requests for one Context and keeps the outcome of the last one in
 * fields. _httpStatusCode holds the HTTP status, and _responseCode holds the status or a negative
 * ERR_ code. Plain http requests go through execute, which builds a fresh Apache client per
 * request with gzip handling and the APN proxy and buffers the whole body. https POSTs go through
 * HttpsURLConnection with a TLS context from genSc. cancel sets a flag that both paths check, and
 * aborts the request in flight; each call overwrites the fields, so the getters describe the
 * latest request only.
 */
package cn.uc.paysdk.common.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;

import cn.uc.paysdk.common.dns.UCDNSLog;
import cn.uc.paysdk.common.utils.APNUtil;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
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

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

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

	/**
	 * The HTTP status of the last request, or ERR_NO_NEWORK, ERR_NO_RESPONSE, ERR_TIME_OUT or
	 * ERR_CANCEL when it got none.
	 */
	protected int _responseCode;

	protected String userAgent = "";

	/**
	 * Taken from the APN at construction; when set, rectifyHttpsUrl turns https addresses into
	 * http.
	 */
	protected HttpHost proxy = null;

	protected Context _context = null;

	/**
	 * The last address followed by getBodyStrWithRedirect; it is never cleared, so it stays set on
	 * later calls once one redirect was followed.
	 */
	private String redirectUrl = null;

	/**
	 * -1 until a request gets a status line; unlike _responseCode it is never overwritten by the
	 * ERR_ codes.
	 */
	protected int _httpStatusCode = -1;

	protected HttpsURLConnection _httpUrlConnection = null;

	protected HttpClient _httpClient = null;

	protected boolean _isCancel = false;

	/**
	 * The request in flight, kept so cancel can abort it.
	 */
	private HttpUriRequest _request = null;

	/**
	 * Negative, so they never clash with an HTTP status in _responseCode.
	 */
	public static final int ERR_NO_NEWORK = -1;
	public static final int ERR_NO_RESPONSE = -2;
	public static final int ERR_TIME_OUT = -3;
	public static final int ERR_CANCEL = -4;

	/**
	 * 15 s normally, 40 s when APNUtil says a proxy must be set; see getTIMEOUT.
	 */
	private static final int TIMEOUT = 1000 * 15;
	private static final int TIMEOUT_CMWAP = 1000 * 40;
	
	private static final String CHARSET_UTF8 = "UTF-8";

	// Host name verifier; socket checks go through the SSLSession check
	private static X509HostnameVerifier hnv = new X509HostnameVerifier() {
		@Override
		public void verify(String host, X509Certificate cert)
				throws SSLException {
			SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, cert);
		}

		@Override
		public void verify(String host, SSLSocket ssl) throws IOException {
			// The socket path fails on the session check rather than on the certificate, so it
			// gives the same result as the session verifier.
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
	 * Makes the body read as the unpacked gzip stream; HttpConnectionResponseInterceptor installs
	 * it.
	 */
	public static class GzipDecompressingEntity extends HttpEntityWrapper {
		public GzipDecompressingEntity(final HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IOException,
				IllegalStateException {
			return new GZIPInputStream(wrappedEntity.getContent());
		}

		@Override
		public long getContentLength() {
			// The unpacked size is unknown in advance, so -1 tells readers to read to the end.
			return -1;
		}
	}

	public HttpConnection(final Context context) {
		_context = context;
		proxy = APNUtil.getDefaultProxyHost(_context);
	}

	public HttpConnection(Context context, String userAgent) {
		this(context);
		this.userAgent = userAgent;
	}

	public int getHttpStatusCode() {
		return _httpStatusCode;
	}

	/**
	 * Uses this instance's context and user agent; execute calls it anew for each request.
	 */
	protected DefaultHttpClient buildHttpBasicClient() {
		return buildDefalutHttpClient(_context, userAgent);
	}

	protected static DefaultHttpClient buildDefalutHttpClient(Context context,
			String userAgent) {
		BasicHttpParams params = new BasicHttpParams();
		// One value serves as both the connect and the read timeout, e.g. 15000 ms off a proxy
		// APN.
		HttpConnectionParams.setConnectionTimeout(params, getTIMEOUT(context));
		HttpConnectionParams.setSoTimeout(params, getTIMEOUT(context));
		HttpProtocolParams.setUserAgent(params, userAgent);
		// Plain http only: the platform's own org.apache.http.conn.ssl classes clash with httpclient's.
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager(registry), params);
		// The interceptors ask for gzip and unpack gzip answers, so a compressed answer reaches
		// callers as plain bytes.
		client.addRequestInterceptor(new HttpConnectionRequestInterceptor());
		client.addResponseInterceptor(new HttpConnectionResponseInterceptor());
		// Reads the APN proxy again rather than the instance's proxy field, so this static builder
		// needs only the context.
		checkAndSettingProxy(client, context);
		return client;
	}

	/**
	 * Reads to end of stream in 4 KB chunks; the stream is not closed here.
	 */
	private static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	@SuppressLint("TrulyRandom")
	public static SSLContext genSc() throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext sc = SSLContext.getInstance("TLS");
		// Server chains are judged by TrustAnyTrustManager, and no key managers are given, so this
		// context offers no client certificate.
		sc.init(null, new TrustManager[] { new TrustAnyTrustManager() }, new SecureRandom());
		return sc;
	}

	/**
	 * Checks a server chain against the platform default trust manager, and on a
	 * CertificateException against a second manager taken from the same factory.
	 */
	private static class TrustAnyTrustManager implements X509TrustManager {
		private X509TrustManager defaultTrustManager;
		private X509TrustManager localTrustManager;
		public TrustAnyTrustManager() {
			try {
				TrustManagerFactory factory = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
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
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			try {
				defaultTrustManager.checkServerTrusted(chain, authType);
			} catch (CertificateException e) {
				localTrustManager.checkServerTrusted(chain, authType);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}

		/**
		 * Returns the first X509 manager in the array, or null when it has none.
		 */
		public static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
			for (TrustManager trustManager : trustManagers) {
				if (trustManager instanceof X509TrustManager) {
					return (X509TrustManager) trustManager;
				}
			}
			return null;
		}
	}

	/**
	 * Socket factory for Apache's SSL scheme whose sockets come from its own TLS context with a
	 * natively checked trust manager; the truststore passed in only reaches the superclass.
	 */
	private static class MySSLSocketFactory extends SSLSocketFactory {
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

			sslContext.init(null, new TrustManager[] { tm }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException, UnknownHostException {
			// Layers TLS over an already connected socket.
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

	/**
	 * The flag is never cleared, so the running request and every later request on this instance
	 * return null with ERR_CANCEL.
	 */
	public void cancel() {
		_isCancel = true;
		if (_request != null) {
			// Aborted, the request is not sent again by the client's retries.
			_request.abort();
		}
		if (_httpUrlConnection != null) {
			_httpUrlConnection.disconnect();
		}
	}

	public String getBodyStrWithRedirect(String url,
			HashMap<String, String> params) {
		// Parameters are appended once; addresses reached by redirect are used as given.
		String target = encodeUrlWithParams(url, params);
		try {
			// An HTTP redirect (3xx with a location) or a WML page's redirect is followed, a few hops at most.
			for (int hops = 0; hops < 5; hops++) {
				HttpGet get = new HttpGet(target);
				// The client's own redirect handling is off, so each hop passes through execute
				// and counts against the five-hop limit.
				get.getParams().setBooleanParameter(ClientPNames.HANDLE_REDIRECTS, false);
				HttpResponse response = execute(get);
				if (response == null) {
					return null;
				}
				Header location = response.getFirstHeader(HEADER_LOCATION);
				// The body is read before the status is judged, because a 200 WML page is parsed
				// for its onward link.
				String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), CHARSET_UTF8);
				String next = _httpStatusCode / 100 == 3 && location != null ? new URL(new URL(target), location.getValue()).toString()
						: _httpStatusCode == HttpStatus.SC_OK ? WmlUtil.getWmlRedirectURL(body, response, target) : null;
				if (next == null) {
					return _httpStatusCode == HttpStatus.SC_OK ? body : null;
				}
				// When five hops all redirect again, the loop ends and null is returned.
				redirectUrl = target = next;
			}
		} catch (IOException e) {
			// Also covers a malformed location, since MalformedURLException is an IOException.
			_responseCode = ERR_NO_RESPONSE;
		}
		return null;
	}
	
	public String encodeUrlWithParams(String url, HashMap<String, String> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Keys and values are percent-encoded by Uri.encode, in the HashMap's iteration order.
			query.append('&').append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + query.substring(1);
	}

	private static void checkAndSettingProxy(DefaultHttpClient client,
			Context context) {
		HttpHost proxy = APNUtil.getDefaultProxyHost(context);
		if (proxy != null) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
	}

	private static native void ensurePaymentCerFile(final Context ctx);
	
	public String rectifyHttpsUrl(final String url) {
		// The APN's proxy carries plain http only, so an https address goes through it as http.
		return proxy != null && url.startsWith("https://") ? "http://" + url.substring(8) : url;
	}

	public boolean hasRedirectUrl() {
		return redirectUrl != null;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getBodyStrByGet(String url, HashMap<String, String> params) {
		// Null when there is no response or the status is anything but 200.
		HttpResponse response = execute(new HttpGet(encodeUrlWithParams(url, params)));
		try {
			return response == null || _httpStatusCode != HttpStatus.SC_OK ? null : EntityUtils.toString(response.getEntity(), CHARSET_UTF8);
		} catch (IOException e) {
			return null;
		}
	}

	public HttpResponse getResponseByHead(String url) {
		return execute(new HttpHead(url));
	}

	public byte[] getBodyStrByPost(String url, Map<String, String> dataMap)
			throws ClientProtocolException, IOException {
		return getBodyStrByPostEx(url, dataMap, null);
	}

	public byte[] getBodyStrByPostEx(String url, Map<String, String> dataMap,
			UCDNSLog ucdnsLog) throws ClientProtocolException, IOException {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> data : dataMap.entrySet()) {
			// Same encoding as encodeUrlWithParams, e.g. {a: 1, b: x y} gives a=1&b=x%20y, in
			// HashMap order.
			content.append(content.length() == 0 ? "" : "&").append(Uri.encode(data.getKey())).append('=').append(Uri.encode(data.getValue()));
		}
		// Rewriting first means that on a proxy APN an https address is posted as http through the
		// Apache client.
		url = rectifyHttpsUrl(url);
		return url.startsWith("https://") ? getBodyStrByPostHttpUrlConnection(url, content.toString().getBytes(CHARSET_UTF8))
				: getBodyStrByPostHttpClient(url, content.toString(), dataMap);
	}

	private byte[] getBodyStrByPostHttpUrlConnection(String url,
			byte[] postMsg) throws ClientProtocolException, IOException {
		// Same early exits as execute, checked before any connection is opened.
		if (_isCancel || !isConnect()) {
			_responseCode = _isCancel ? ERR_CANCEL : ERR_NO_NEWORK;
			return null;
		}
		_httpUrlConnection = (HttpsURLConnection) new URL(url).openConnection();
		try {
			_httpUrlConnection.setSSLSocketFactory(genSc().getSocketFactory());
			_httpUrlConnection.setConnectTimeout(getTIMEOUT(_context));
			_httpUrlConnection.setReadTimeout(getTIMEOUT(_context));
			_httpUrlConnection.setRequestProperty("User-Agent", userAgent);
			_httpUrlConnection.setRequestProperty(HEADER_CONTENT_TYPE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
			_httpUrlConnection.setDoOutput(true);
			// Writing the body sends the request; getResponseCode then waits for the answer within
			// the read timeout.
			_httpUrlConnection.getOutputStream().write(postMsg);
			_httpStatusCode = _responseCode = _httpUrlConnection.getResponseCode();
			// Only a 200 body is returned, read fully before the finally block disconnects.
			return _httpStatusCode == HttpStatus.SC_OK ? readBytes(_httpUrlConnection.getInputStream()) : null;
		} catch (IOException | GeneralSecurityException e) {
			// A timeout (SocketTimeoutException is an InterruptedIOException) gives ERR_TIME_OUT,
			// a TLS setup failure ERR_NO_RESPONSE, and any failure after cancel ERR_CANCEL.
			_responseCode = _isCancel ? ERR_CANCEL : e instanceof InterruptedIOException ? ERR_TIME_OUT : ERR_NO_RESPONSE;
			return null;
		} finally {
			_httpUrlConnection.disconnect();
		}
	}

	private byte[] getBodyStrByPostHttpClient(String url, String content,
			Map<String, String> dataMap) throws ClientProtocolException,
			IOException {
		return getBodyByHttpClientPost(url, content, dataMap);
	}

	protected byte[] getBodyByHttpClientPost(String url, String httpContent,
			Map<String, String> dataMap) throws ClientProtocolException,
			IOException, NullPointerException {
		HttpPost post = new HttpPost(url);
		post.setHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_X_WWW_FORM_URLENCODED);
		post.setEntity(new StringEntity(httpContent, CHARSET_UTF8));
		HttpResponse response = execute(post);
		// execute has already buffered the body, so reading it here needs no open connection.
		return response == null || _httpStatusCode != HttpStatus.SC_OK ? null : EntityUtils.toByteArray(response.getEntity());
	}
	
	public boolean isConnect() {
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Runs one request on a new client and reads its whole answer. Null, with the reason in
	 * _responseCode, when the request is cancelled, there is no network or no answer.
	 */
	private HttpResponse execute(HttpUriRequest request) {
		if (_isCancel || !isConnect()) {
			_responseCode = _isCancel ? ERR_CANCEL : ERR_NO_NEWORK;
			return null;
		}
		try {
			// A fresh client per request, so proxy and timeout follow the current APN.
			_httpClient = buildHttpBasicClient();
			_request = request;
			HttpResponse response = _httpClient.execute(request);
			if (_isCancel) {
				// An answer that arrives after cancel is dropped through the same catch and
				// reported as ERR_CANCEL.
				throw new InterruptedIOException("cancelled");
			}
			_httpStatusCode = _responseCode = response.getStatusLine().getStatusCode();
			if (response.getEntity() != null) {
				// Buffers the body, already unpacked by the gzip interceptor, into a repeatable
				// entity so callers can read it after the request ends.
				response.setEntity(new ByteArrayEntity(EntityUtils.toByteArray(response.getEntity())));
			}
			return response;
		} catch (IOException e) {
			// An abort by cancel surfaces here as an IOException; the flag is checked first so it
			// is reported as ERR_CANCEL, not as a timeout.
			_responseCode = _isCancel ? ERR_CANCEL : e instanceof InterruptedIOException ? ERR_TIME_OUT : ERR_NO_RESPONSE;
			return null;
		}
	}
	
    public native void synCookies(String url, DefaultHttpClient httpClient);

	public static int getTIMEOUT(Context context) {
		return APNUtil.needSetProxy(context) ? TIMEOUT_CMWAP : TIMEOUT;
	}

	private static void close(Closeable c) {
		// Close failures are ignored.
		if (c != null)
			try {
				c.close();
			} catch (IOException ignore) {
			}
	}

	private String getCookieString(String url) {
		// Cookies the WebView cookie store holds for this address.
		return CookieManager.getInstance().getCookie(url);
	}
}
