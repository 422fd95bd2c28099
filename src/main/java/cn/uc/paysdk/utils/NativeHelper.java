/*
 * Static-only holder of one native initialisation method, which takes a Context and the
 * saved-instance Bundle; the private constructor prevents instances.
 */
package cn.uc.paysdk.utils;

import android.content.Context;
import android.os.Bundle;

public class NativeHelper {
	private NativeHelper() {
	}
	/**
	 * 类名
	 */
	private static final String TAG = "NativeHelper";
	
	/**
	 * 是否已经加载SO
	 */
	private static boolean sIsLoadNative = false;
	
	/**
	 * 加载so库和游戏配置设置
	 * 
	 * @param context
	 * @param savedInstanceState
	*/
	public static native void handleNativeInit(Context context, Bundle savedInstanceState);
}
