/*
 * Sends one form-encoded POST through a fresh Apache client and reports whether the answer was
 * 200. The client and request of the latest call stay in fields so disconnectRequest can abort
 * that request and shut its connection pool down.
 */
package cn.uc.paysdk.common.net;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ApacheHttpUtils {

	/**
	 * Replaced by each requestByHttpPost call, so disconnectRequest only reaches the latest one.
	 */
	private HttpClient client = null;
	private HttpPost post = null;
	/**
	 * Read timeout in milliseconds (30 s); REQUEST_TIMEOUT below is the connect timeout.
	 */
	public static final int SO_TIMEOUT = 1000 * 30;
	public static final int REQUEST_TIMEOUT = 1000 * 30;

	public ApacheHttpUtils() {
	}

	/**
	 * The context is not used; both constructors leave the fields null until the first post.
	 */
	public ApacheHttpUtils(Context context) {
	}

	/**
	 * Posts the map as a form; true when the server answers 200.
	 */
	public boolean requestByHttpPost(String url, HashMap<String, Object> map) {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		// Plain http only: the platform's own org.apache.http.conn.ssl classes clash with httpclient's.
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		client = new DefaultHttpClient(new PoolingClientConnectionManager(registry), params);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// Each value becomes its String.valueOf text, so a null value is sent as the string
			// null.
			pairs.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
		}
		try {
			post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			HttpResponse response = client.execute(post);
			// The body is consumed so the pooled connection is released; only the status is kept.
			EntityUtils.consume(response.getEntity());
			return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
		} catch (IOException e) {
			// A connect or read failure, a timeout included, reads as false, the same as a non-200
			// answer.
			return false;
		}
	}

	public void disconnectRequest() {
		if (post != null) {
			post.abort();
		}
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
	}

}
