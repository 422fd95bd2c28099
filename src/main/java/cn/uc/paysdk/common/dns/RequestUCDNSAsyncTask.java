/*
 * Resolves one host name through an HTTP lookup server on its own thread. setOnCompleteListener
 * must be called before run. run then reports at most once to that listener: onComplete gets the
 * first line of a 200 answer, and onError covers anything else. A cancel call made before the
 * report suppresses it.
 */
package cn.uc.paysdk.common.dns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RequestUCDNSAsyncTask implements Runnable {
	private static final String CLASS_NAME = "RequestUCDNSAsyncTask";
	/**
	 * Milliseconds, used as both the connect and the read timeout of the lookup request.
	 */
	private static final int TIMEOUT = 5000;
	private String dnsUrl;
	private String host;
	public interface OnCompleteListener {
		public void onComplete(RequestUCDNSAsyncTask task, String data);
		public void onError(RequestUCDNSAsyncTask task);
	}
	private OnCompleteListener listener;
	/**
	 * Set by cancel, which the batch listener calls once any lookup has stored an address; it only
	 * silences the callbacks, the request itself still runs to its end.
	 */
	private boolean isCancel = false;
	
	public RequestUCDNSAsyncTask(String dnsUrl, String host) {
		this.dnsUrl = dnsUrl;
		this.host = host;
	}
	public void cancel() {
		isCancel = true;
	}

	/**
	 * Asks the server for the host's address (GET dnsUrl?host=...); its one-line answer goes to the
	 * listener, a failure to onError. A cancelled task reports nothing.
	 */
	@Override
	public void run() {
		try {
			// The host is URL-encoded as the only query parameter, e.g. host a.example.com gives
			// dnsUrl?host=a.example.com.
			HttpURLConnection conn = (HttpURLConnection) new URL(dnsUrl + "?host=" + URLEncoder.encode(host, "UTF-8")).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Only the first line of a 200 body is read; any other status leaves data null, which
			// is reported through onError below.
			String data = conn.getResponseCode() == HttpURLConnection.HTTP_OK
					? new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).readLine() : null;
			conn.disconnect();
			if (!isCancel && data != null) {
				listener.onComplete(this, data);
			} else if (!isCancel) {
				listener.onError(this);
			}
		} catch (IOException e) {
			if (!isCancel) {
				listener.onError(this);
			}
		}
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
	}

}
