package cn.uc.paysdk.utils;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 包含一些通用的工具方法.
 */
public class Utils {
	/**
	 * 类名
	 */
	@SuppressWarnings("unused")
	private static final String TAG = "Utils";
	
	/**
	 * 图片路径
	 */
	private static final String IMAGE_PATH = "images/pay.png";
	
	/**
	 * 私有构造器, 该类只提供静态的工具方法.
	 */
	private Utils(){}
	
	/**
	 * 处理覆盖安装.
	 */
	public static native void handleReplaceInstall(Context ctx);
	
	/**
	 * 将代码形式的启动参数转入Intent.
	 * @param action
	 * @param extras
	 */
	private static native void translateCodeIntent(String action, Intent extras);
	
	/**
	 * 验证非法的内容.
	 * @param extras
	 * @param action
	 * @param requiredKey
	 * @return 非法的key, 如果没有非法的值, 则返回null.
	 */
	public static native String checkInvalidParams(Intent extras, String action, List<String> requiredKey);
	
	/**
	 * 处理游戏中JS 参数，转入Intent中的Extras,供统一处理
	 * 
	 * @param jsInfo JSON格式的字符串
	 * @param extras 返回的extras
	*/
	public static native void translateJSPayInfo(String jsInfo, Intent extras);
}
