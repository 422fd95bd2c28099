package com.elvario.gods.net;

import android.content.Context;
import android.os.Bundle;

/**
 * Singleton whose getInstance is native. The context is static and process-wide, and it stays null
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
	 * 提供可以传入ctx的方法
	 * @param ctx
	 */
	public static void init(Context ctx){
		// Replaces any earlier context and is not cleared afterwards.
		NetService.mContext = ctx;
	}
	
	/**
	 * 获取实例
	 */
	public static native NetService getInstance();
	
	/**
	 * 连接服务器，并获取回应
	 */
	public native String doHttpRequest(Bundle params) throws NetworkException;
	
	/**
	 * 按指定方法连接指定地址
	 */
	public native String doHttpRequestLocal(Bundle params, String httpMethod, String url) throws NetworkException;
	

}
