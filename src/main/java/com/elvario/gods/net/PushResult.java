/*
 * Reads a push sync response from the parsed JSON in jobj: key and data are required, close falls
 * back to "0", and an optional push object becomes a PushData.
 */
package com.elvario.gods.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送同步的结果.
 */
public class PushResult extends BaseResult {

	private String key;

	private String data;

	private String close;

	private PushData pushData;

	public String getKey() {
		return key;
	}

	public String getData() {
		return data;
	}

	public String getClose() {
		return close;
	}

	/**
	 * @return 回应带来的通知, 没有则为null.
	 */
	public PushData getPushData() {
		return pushData;
	}

	@Override
	protected void parseDetail() throws JSONException {
		// getString throws JSONException when key or data is absent, so the parse fails.
		key = jobj.getString("key");
		data = jobj.getString(DATA_STR);
		close = jobj.optString("close", "0");
		// A missing push object, or one that is not a JSON object, leaves pushData null.
		JSONObject push = jobj.optJSONObject("push");
		if (push != null) {
			// Once push is present, each of id, title and content is required.
			pushData = new PushData(push.getInt("id"), push.getString("title"), push.getString("content"));
		}
	}

	/**
	 * 推送通知的内容.
	 */
	public static class PushData {
		public final int id;
		public final String title;
		public final String content;

		public PushData(int id, String title, String content) {
			this.id = id;
			this.title = title;
			this.content = content;
		}
	}
}
