package cn.uc.paysdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.paysdk.setting.SdkPreference;
import cn.uc.paysdk.upgrade.SDKUpgradeCtrl;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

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
	public static void handleReplaceInstall(Context ctx) {
		File xml = new File(ctx.getFilesDir(), SDKUpgradeCtrl.ASSETS_UCPAYSDK + File.separator
		        + SDKUpgradeCtrl.jarFoldername + File.separator + SDKUpgradeCtrl.ENTRY_XML);
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			// A module released before the app was installed over came from the old package: the
			// loader resets it at its next start.
			if (xml.exists() && xml.lastModified() < info.lastUpdateTime) {
				SdkPreference.setResetUI(1);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The running package is always installed.
		}
	}
	
	/**
	 * 将代码形式的启动参数转入Intent.
	 * @param action
	 * @param extras
	 */
	private static void translateCodeIntent(String action, Intent extras) {
		if (action != null) {
			extras.setAction(action);
		}
		// Values that code put in as numbers or flags are read as text, like those from a page.
		Bundle bundle = extras.getExtras();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				if (value != null && !(value instanceof String)) {
					extras.putExtra(key, String.valueOf(value));
				}
			}
		}
	}
	
	/**
	 * 验证非法的内容.
	 * @param extras
	 * @param action
	 * @param requiredKey
	 * @return 非法的key, 如果没有非法的值, 则返回null.
	 */
	public static String checkInvalidParams(Intent extras, String action, List<String> requiredKey) {
		translateCodeIntent(action, extras);
		for (String key : requiredKey) {
			if (TextUtils.isEmpty(extras.getStringExtra(key))) {
				return key;
			}
		}
		return null;
	}
	
	/**
	 * 处理游戏中JS 参数，转入Intent中的Extras,供统一处理
	 * 
	 * @param jsInfo JSON格式的字符串
	 * @param extras 返回的extras
	*/
	public static void translateJSPayInfo(String jsInfo, Intent extras) {
		try {
			JSONObject info = new JSONObject(jsInfo);
			for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
				String key = keys.next();
				extras.putExtra(key, info.optString(key));
			}
		} catch (JSONException e) {
			// A request that doesn't parse adds nothing: the check then names the first missing key.
		}
	}
}
