/*
 * Builds one nested JSONObject describing the device, SIM card, SDK, app and game configuration,
 * all read from a LogContext.SystemProxy. formatBaseInfo calls each protected group method once
 * and nests each result under a fixed key, next to the version number. Every group, like the outer
 * object, is built by the shared params helper from alternating keys and values. A subclass can
 * override one group method to change that section alone.
 */
package cn.uc.paysdk.log.utils;

import cn.uc.paysdk.log.LogContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method here turns the
 * given proxy into a JSONObject.
 */
public class BaseInfo {
	/**
	 * 版本号。
	 */
	public static final int VERSION = 1;
	
	/**
	 * 格式化基本信息。
	 * 
	 * @param proxy
	 */
	public JSONObject formatBaseInfo(LogContext.SystemProxy proxy) {
		return params("ver", VERSION, "device", getDeviceParams(proxy), "sim", getSimParams(proxy), "sdk",
				getSdkParams(proxy), "app", getAppParams(proxy), "config", getConfigParams(proxy));
	}

	/**
	 * Takes alternating keys and values, so ("ver", 1, "sim", obj) gives {ver:1, sim:obj}. Keys
	 * must be Strings at even positions, and the count must be even, since the last key reads its
	 * value at i + 1. A pair that put rejects is skipped instead of failing the whole object, and
	 * a null value leaves its key out, because org.json's put removes a key given null.
	 */
	private static JSONObject params(Object... keysAndValues) {
		JSONObject params = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			try {
				params.put((String) keysAndValues[i], keysAndValues[i + 1]);
			} catch (JSONException ignore) {
			}
		}
		return params;
	}
	
	
	 //格式化设备信息
	protected JSONObject getDeviceParams(LogContext.SystemProxy proxy) {
		return params("mac", proxy.getMac(), "imei", proxy.getIMEI(), "model", proxy.getModel(), "os", proxy.getOSName(),
				"osVersion", proxy.getOSVersion(), "network", proxy.getNetworkType(), "leftInternalStorage",
				proxy.getLeftInternalStorage(), "leftExternalStorage", proxy.getLeftExternalStorage());
	}

	// 格式化SIM卡信息
	protected JSONObject getSimParams(LogContext.SystemProxy proxy) {
		return params("imsi", proxy.getIMSI(), "iccid", proxy.getICCID(), "phoneNumber", proxy.getPhoneNumber(),
				"operator", proxy.getSimOperator());
	}

	// 格式化SDK信息
	protected JSONObject getSdkParams(LogContext.SystemProxy proxy) {
		return params("version", proxy.getSDKVersion(), "ci", proxy.getSDKCI(), "gameSdkVersion",
				proxy.getGameSDKVersion());
	}

	// 获取App信息
	protected JSONObject getAppParams(LogContext.SystemProxy proxy) {
		return params("package", proxy.getContext().getPackageName(), "userId", proxy.getUserId());
	}

	// 获取游戏配置信息
	protected JSONObject getConfigParams(LogContext.SystemProxy proxy) {
		return params("gameId", proxy.getGameId(), "bizId", proxy.getBizId(), "channelId", proxy.getChannelId());
	}
}
