/*
 * Declares native methods that build JSON snapshots of runtime device and network state for a log
 * entry, plus a version constant.
 */
package cn.uc.paysdk.log.utils;

import android.content.Context;

import org.json.JSONObject;

public class RuntimeInfo {
	/**
	 * 版本号。
	 */
	public static final int VERSION = 1;
	
	/**
	 * 格式化Runtime系统信息，即日志收集时的系统信息。
	 * 
	 * @param context
	 */
	public native JSONObject formatRuntimeInfo(Context context);

	// 格式化设备信息
	protected native JSONObject getDeviceParams();

	// 获取网络信息
	protected native JSONObject getNetworkParams(Context context);
}
