package com.bramelio.plugin.b;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bramelio.plugin.utils.c;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
	private static ArrayList permissions;
	private static ArrayList apiLevels;

	/** Whether every field of the request holds a value; logs the first one missing. */
	public static boolean a(HashMap map) {
		for (Object entry : map.entrySet()) {
			Object value = ((java.util.Map.Entry) entry).getValue();
			if (value == null || value.toString().length() == 0) {
				c.d("缺少参数: " + ((java.util.Map.Entry) entry).getKey());
				return false;
			}
		}
		return true;
	}
	
	/** Whether the app holds every permission in permissions; logs the first one missing. */
	public static boolean a(Activity activity) {
		for (Object permission : permissions) {
			if (activity.checkCallingOrSelfPermission((String) permission) != PackageManager.PERMISSION_GRANTED) {
				c.d("缺少权限: " + permission);
				return false;
			}
		}
		return true;
	}
	
	/** Whether the phone's Android API level is one that apiLevels lists. */
	public static boolean b() {
		return apiLevels.contains(String.valueOf(Build.VERSION.SDK_INT));
	}
    
	static {
		// Filled once at class load. permissions holds six Android permission names, and apiLevels
		// holds one string entry.
		permissions = new ArrayList();
		apiLevels = new ArrayList();
		permissions.add("android.permission.INTERNET");
		permissions.add("android.permission.ACCESS_NETWORK_STATE");
		permissions.add("android.permission.CHANGE_NETWORK_STATE");
		permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
		permissions.add("android.permission.READ_PHONE_STATE");
		permissions.add("android.permission.ACCESS_WIFI_STATE");
		apiLevels.add("13");
	}
}
