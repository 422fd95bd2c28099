/*
 * Abstract base for server replies. fromJSONString parses the text, fills result, message and
 * nexttime, and keeps the whole object in jobj. It then calls the subclass's parseDetail, which
 * reads the remaining fields from jobj.
 */
package com.elvario.gods.net;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResult {
	private final String RESULT_STR = "result";
	
	private final String MESSAGE_STR = "message";
	
	private final String NEXTTIME_STR = "nexttime";
	
	protected final String DATA_STR = "data";
	
	/**
	 * 成功与失败的状态码
	 */
	protected String result = null;
	
	protected String message = null;
	
	protected String nexttime = null;
	
	protected JSONObject jobj = null;
	
	public BaseResult() {
		super();
	}
	
	public String getResult() {
		return result;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getNexttime() {
		return nexttime;
	}
	
	public void setNexttime(String nexttime) {
		this.nexttime = nexttime;
	}
	
	protected abstract void parseDetail() throws JSONException;

	/**
	 * Parser that takes a JSON string; a JSONException is declared to reach the caller.
	 */
	public void fromJSONString(String jsons) throws JSONException {
		jobj = new JSONObject(jsons);
		// "result" and "nexttime" are required, and getString throws JSONException if either is
		// missing. A missing "message" becomes the empty string, and fields set before a throw
		// keep their new values.
		result = jobj.getString(RESULT_STR);
		message = jobj.optString(MESSAGE_STR);
		nexttime = jobj.getString(NEXTTIME_STR);
		parseDetail();
	}
}
