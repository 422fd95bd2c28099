package com.elvario.gods.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.elvario.gods.net.HandyCateDao;
import com.elvario.gods.net.PushResult;
import com.elvario.gods.net.TaskResult;

import java.util.Date;

/**
 * A manifest-declared receiver gets a new instance for each broadcast, so these fields do not
 * carry over between alarms.
 */
public class DailyNotifyReceiver extends BroadcastReceiver{
	
	/**
	 * Starts at "0", the same default the sync getters fall back to.
	 */
	private String sKey="0";
	private String sData="0";
	private HandyCateDao cateDao;
	protected AsyncTask<?, ?, ?> loadingTask;
	private Context context;
	private Bundle bundle;
	private Notification.Builder nBuilder;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	@Override
	public native void onReceive(Context context, Intent intent);

	/**
	 * Gives the API level as a string. getMobileOs gives the release name instead.
	 */
	private String getMobileSdk() {
		return Build.VERSION.SDK;
	}

	private String getMobileOs() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * These keys, "Sysnc" spelling included, must match the stored ones, or saved values read back
	 * as the defaults. The getters throw NullPointerException while mSharedPreferences is null.
	 */
	private String getSyncKey() {
		return mSharedPreferences.getString("JungleRunnerSysncKey", "0");
	}

	private String getSyncData() {
		return mSharedPreferences.getString("JungleRunnerSysncData", "0");
	}

	/**
	 * The default is the string "14400", so callers must parse it.
	 */
	private String getSyncTime() {
		return mSharedPreferences.getString("JungleRunnerSysncTime", "14400");
	}

	private String getSyncClose() {
		return mSharedPreferences.getString("JungleRunnerSysncClose", "0");
	}

	private native void doLoaclTask();

	private native void dohttp();

	private native String getAppVer();

	private native String[] getMobileInfo();

	private native String getNowDate();

	private native String getNowTime();

	private native String getNowTimeToServer();

	private native void getSharedDataBase();

	private native Date getSyncLastTime();

	private native String getUa();

	@SuppressLint("NewApi")
	private native void setBuilder(int imgId, PushResult.PushData pushData);

	private native void setNextTime(String nextTime);

	private native void setNotification(PushResult.PushData pushData);

	private native void setSync(String key, String data);

	private native void setSyncClose();

	private native void setTaskCon(String taskCon);

	private native void setToast(String message);

	public native String addTaskCon(String taskCon);

	@SuppressLint("NewApi")
	public native void big_notification(PushResult.PushData pushData);

	public native boolean checkTaskError(TaskResult<?> taskResult);

	public native boolean checkTime();

	public native void cmccSyncAppStatus();
	
}
