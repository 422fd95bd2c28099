package com.elvario.gods.net;

import org.json.JSONException;

/**
 * 推送同步的结果.
 */
public class PushResult extends BaseResult {

	@Override
	protected void parseDetail() throws JSONException {
	}

	/**
	 * 推送通知的内容.
	 */
	public static class PushData {
	}
}
