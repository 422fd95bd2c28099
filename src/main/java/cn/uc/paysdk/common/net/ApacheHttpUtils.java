package cn.uc.paysdk.common.net;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class ApacheHttpUtils {

	private HttpClient client = null;
	private HttpPost post = null;
	/**
	 * Both timeouts are in milliseconds: 1000 * 30 = 30000, or 30 seconds.
	 */
	public static final int SO_TIMEOUT = 1000 * 30;
	public static final int REQUEST_TIMEOUT = 1000 * 30;

	public ApacheHttpUtils() {
	}

	public ApacheHttpUtils(Context context) {
	}

	public native boolean requestByHttpPost(String url, HashMap<String, Object> map);

	public native void disconnectRequest();

}
