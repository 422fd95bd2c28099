package com.bramelio.plugin.b;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bramelio.plugin.utils.c;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
	private static ArrayList o;
	private static ArrayList p;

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
	
	/** Whether the app holds every permission in o; logs the first one missing. */
	public static boolean a(Activity activity) {
		for (Object permission : o) {
			if (activity.checkCallingOrSelfPermission((String) permission) != PackageManager.PERMISSION_GRANTED) {
				c.d("缺少权限: " + permission);
				return false;
			}
		}
		return true;
	}
	
	/** Whether the phone's Android API level is one that p lists. */
	public static boolean b() {
		return p.contains(String.valueOf(Build.VERSION.SDK_INT));
	}
    
	static {
		// Filled once at class load. o holds six Android permission names, and p holds one string
		// entry.
		o = new ArrayList();
		p = new ArrayList();
		o.add("android.permission.INTERNET");
		o.add("android.permission.ACCESS_NETWORK_STATE");
		o.add("android.permission.CHANGE_NETWORK_STATE");
		o.add("android.permission.WRITE_EXTERNAL_STORAGE");
		o.add("android.permission.READ_PHONE_STATE");
		o.add("android.permission.ACCESS_WIFI_STATE");
		p.add("13");
	}
}
