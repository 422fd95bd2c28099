/*
 * Sends one fee report. The LocalToServer method stores the context, and feeBeforeSend fills a
 * form Bundle with the fee type, the joined stage info and device details, then sets POST and
 * feeUrl. Next it starts a FeeReportTask, which reads those fields through the static accessors.
 * The task's result comes back to checkTaskError.
 */
package com.elvario.gods.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * The daoOf, bundleOf, httpMethodOf and urlOf methods give the task classes read access to the
 * private fields.
 */
public class LocalToServer {
	/**
	 * Cached lookup table, filled by the method of the same name.
	 */
	private static int[] taskResultCodeTable;
	private HandyCateDao cateDao;
	private Bundle bundle;
	private String url;
	private String httpMethod;
	private Context context;
	protected AsyncTask<?, ?, ?> loadingTask = null;

	/**
	 * 计费上报服务器地址
	 */
	public static String feeUrl = "http://127.0.0.1:18080/fee";
	
	static HandyCateDao daoOf(LocalToServer server) {
		return server.cateDao;
	}
	
	static Bundle bundleOf(LocalToServer server) {
		return server.bundle;
	}
	
	static String httpMethodOf(LocalToServer server) {
		return server.httpMethod;
	}
	
	static String urlOf(LocalToServer server) {
		return server.url;
	}
	
	/**
	 * Lazily maps each TaskResultCode ordinal to ordinal + 1, so OK (0) maps to 1 and UN_KNOWN (6)
	 * to 7; checkTaskError switches on these numbers.
	 */
	static int[] taskResultCodeTable() {
		if (taskResultCodeTable == null) {
			int[] table = new int[TaskResultCode.values().length];
			for (TaskResultCode code : TaskResultCode.values()) {
				table[code.ordinal()] = code.ordinal() + 1;
			}
			taskResultCodeTable = table;
		}
		return taskResultCodeTable;
	}
	
	private String[] getMobileInfo() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return new String[] { tm.getDeviceId(), tm.getSubscriberId() };
	}
	
	private String getAppVer() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
	private String getUa()
	{
		return Build.MODEL;
	}
	
	private String getMobileSdk()
	{
		return Build.VERSION.SDK;
	}
	
	private String getMobileOs()
	{
		return Build.VERSION.RELEASE;
	}
	
	private void feeBeforeSend(int feeType, String[] stgInfo) {
		String[] mobileInfo = getMobileInfo();
		bundle = new Bundle();
		bundle.putString("feetype", String.valueOf(feeType));
		// Joins with commas, so {"a","b"} becomes "a,b"; stgInfo must not be null.
		bundle.putString("stginfo", TextUtils.join(",", stgInfo));
		bundle.putString("imei", mobileInfo[0]);
		bundle.putString("imsi", mobileInfo[1]);
		bundle.putString("ver", getAppVer());
		bundle.putString("mac", getLocalMacAddress());
		bundle.putString("ua", getUa());
		bundle.putString("sdk", getMobileSdk());
		bundle.putString("os", getMobileOs());
		cateDao = new HandyCateDao(context);
		httpMethod = "POST";
		url = feeUrl;
	}
	
	private void dohttp() {
		loadingTask = new FeeReportTask(this).execute();
	}
    public boolean checkTaskError(TaskResult<?> tr) {
        // Only OK reaches case 1 and returns false. Every other code logs an error and returns
        // true, so true means the report failed.
        switch (taskResultCodeTable()[tr.getRetCode().ordinal()]) {
        case 1: // OK
            Log.i("LocalToServer", "计费上报成功: " + tr.getValue());
            return false;
        default:
            Log.e("LocalToServer", "计费上报失败: " + tr.getRetCode());
            return true;
        }
    }
    
    /**
     * This is a method that shares the class name, not a constructor; construction uses the
     * implicit no-arg constructor.
     */
    public void LocalToServer(int feeType, Context context, String[] stgInfo) {
        // The context must be set before feeBeforeSend, which uses it for the telephony, package
        // and Wi-Fi lookups.
        this.context = context;
        feeBeforeSend(feeType, stgInfo);
        dohttp();
    }
	
	/**
     * 获取本机MAC地址
     */
	public String getLocalMacAddress() {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}
}
