package cn.uc.paysdk.log.utils;

import cn.uc.paysdk.log.LogContext;

import org.json.JSONObject;

/**
 * Every method body here is native, so this class only fixes the signatures; each one turns the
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
	public native JSONObject formatBaseInfo(LogContext.SystemProxy proxy);
	
	
	 //格式化设备信息
	protected native JSONObject getDeviceParams(LogContext.SystemProxy proxy);

	// 格式化SIM卡信息
	protected native JSONObject getSimParams(LogContext.SystemProxy proxy);

	// 格式化SDK信息
	protected native JSONObject getSdkParams(LogContext.SystemProxy proxy);

	// 获取App信息
	protected native JSONObject getAppParams(LogContext.SystemProxy proxy);

	// 获取游戏配置信息
	protected native JSONObject getConfigParams(LogContext.SystemProxy proxy);
}
