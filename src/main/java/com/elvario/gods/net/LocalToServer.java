package com.elvario.gods.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

/**
 * The access$N methods give the nested task classes read access to the private fields.
 */
public class LocalToServer {
	/**
	 * Cached lookup table, filled by the native method of the same name.
	 */
	private static int[] $SWITCH_TABLE$com$elvario$gods$net$TaskResultCode;
	private HandyCateDao hd;
	private Bundle bundle;
	private String url;
	private String httpMethod;
	private Context ctext;
	protected AsyncTask<?, ?, ?> loadingTask = null;
	
	static HandyCateDao access$0(LocalToServer server) {
		return server.hd;
	}
	
	static Bundle access$1(LocalToServer server) {
		return server.bundle;
	}
	
	static String access$2(LocalToServer server) {
		return server.httpMethod;
	}
	
	static String access$3(LocalToServer server) {
		return server.url;
	}
	
	static native int[] $SWITCH_TABLE$com$elvario$gods$net$TaskResultCode();
	
	private native String[] getMobileInfo();
	
	private native String getAppVer();
	
	private String getUa()
	{
		return Build.MODEL;
	}
	
	private String getMobileSdk()
	{
		// Build.VERSION.SDK is the deprecated string form of the API level.
		return Build.VERSION.SDK;
	}
	
	private String getMobileOs()
	{
		return Build.VERSION.RELEASE;
	}
	
	private native void feeBeforeSend(int feeType, String[] stgInfo);
	
	private native void dohttp();
    public native boolean checkTaskError(TaskResult<?> tr);
    
    /**
     * This is a native method that shares the class name, not a constructor; construction uses the
     * implicit no-arg constructor.
     */
    public native void LocalToServer(int feeType, Context ctextx, String[] stgInfo);
	
	/**
     * 获取本机MAC地址
     */
	public native String getLocalMacAddress();
}
