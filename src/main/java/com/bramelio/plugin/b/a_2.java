package com.bramelio.plugin.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
	private static ArrayList o;
	private static ArrayList p;

	public static native boolean a(HashMap map);
	
	public static native boolean a(Activity activity);
	
	public static native boolean b();
    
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
