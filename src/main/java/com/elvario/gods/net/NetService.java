/*
 * Process-wide singleton that sends a Bundle as a URL-encoded form and returns the response body
 * as UTF-8 text. A NetworkException with no cause means no network was up; one carrying the
 * IOException as cause means the request failed. TryCatchWrapRunner maps these to NO_CONNECTION
 * and HTTP_ERROR.
 */
package com.elvario.gods.net;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Singleton. The context is static and process-wide, and it stays null
 * until init is called.
 */
public class NetService {
	/**
	 * 私有构造函数
	 */
	private NetService(){}
	
	private static NetService INSTANCE = null;
	
	private static Context mContext = null;

	/**
	 * 推送服务器地址
	 */
	public static String pushUrl = "http://127.0.0.1:18080/push";
	
	/**
	 * 提供可以传入ctx的方法
	 * @param ctx
	 */
	public static void init(Context ctx){
		NetService.mContext = ctx;
	}
	
	/**
	 * 获取实例
	 */
	public static synchronized NetService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new NetService();
		}
		return INSTANCE;
	}
	
	/**
	 * 连接服务器，并获取回应
	 */
	public String doHttpRequest(Bundle params) throws NetworkException {
		return doHttpRequestLocal(params, "POST", pushUrl);
	}
	
	/**
	 * 按指定方法连接指定地址
	 */
	public String doHttpRequestLocal(Bundle params, String httpMethod, String url) throws NetworkException {
		// This check uses the package's Utils, which needs its own init with a context before this
		// runs.
		if (!Utils.isNetworkAvailable()) {
			// No cause: the request never left the device.
			throw new NetworkException("网络未连接");
		}
		try {
			StringBuilder form = new StringBuilder();
			for (String key : params.keySet()) {
				// Keys a and b with values "x y" and "1" give a=x+y&b=1. Keys are not encoded, and
				// a missing or non-String value is sent as empty.
				form.append(form.length() == 0 ? "" : "&").append(key).append('=')
						.append(URLEncoder.encode(params.getString(key, ""), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(httpMethod);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
			// Any status other than 200 becomes an IOException, and so a NetworkException with a
			// cause.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new NetworkException("服务器异常", e);
		}
	}
	

}
