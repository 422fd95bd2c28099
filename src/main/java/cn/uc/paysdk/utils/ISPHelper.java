/*
 * Static-only holder of native hooks that initialise carrier payment branches from the
 * Application; the private constructor prevents instances.
 */
package cn.uc.paysdk.utils;

import android.app.Application;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ISPHelper {
	/**
	 * 日志TAG.
	 */
	@SuppressWarnings("unused")
	private static final String TAG = "ISPHelper";

	/**
	 * 私有构造器, 该类只提供静态的工具方法.
	 */
	private ISPHelper() {
	}
	
	/**
	 * 处理移動分支初始化
	 * 
	 * @param context
	 */
	public static native void initMM(Application context);
	
	/**
	 * 处理移動318版本分支初始化
	 * 
	 * @param context
	 */
	public static native void initMM318(Application context)
	        throws Exception;
	
	public static native void initUnicom(Application context);
	
	public static native void initNJ();


	private static class ProxyOnUnipayPayResultListener implements
	        InvocationHandler {

		@Override
		public Object invoke(Object proxy, Method method, Object[] args)
		        throws Throwable {
			// Every method called through a proxy built on this handler gets null back, so the
			// listener's calls have no effect.
			return null;
		}
	}
}
