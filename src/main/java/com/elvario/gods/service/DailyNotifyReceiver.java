/*
 * Handles each alarm broadcast by deciding whether a server sync is due and, if it is, sending
 * device details and stored sync values to the server in the background. State lives in the
 * default SharedPreferences: a key and data sent back on each sync, the interval in seconds, the
 * last sync time in milliseconds and a close flag. onReceive reads them, dohttp fills bundle and
 * starts SyncTask, and SyncTask later calls checkTaskError and big_notification on the main thread
 * to store the answer and maybe post a notification.
 */
package com.elvario.gods.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.elvario.gods.net.HandyCateDao;
import com.elvario.gods.net.PushResult;
import com.elvario.gods.net.TaskResult;
import com.elvario.gods.net.TaskResultCode;
import com.minonix.havoc.uc.R;

import java.util.Date;

public class DailyNotifyReceiver extends BroadcastReceiver{
	
	private String sKey="0";
	private String sData="0";
	private HandyCateDao cateDao;
	protected AsyncTask<?, ?, ?> loadingTask;
	private Context context;
	private Bundle bundle;
	private Notification.Builder nBuilder;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	/**
	 * Package-level access for SyncRunner, which reads cateDao and bundle from the background
	 * thread after dohttp has set them on this receiver.
	 */
	static HandyCateDao daoOf(DailyNotifyReceiver receiver) {
		return receiver.cateDao;
	}

	static Bundle bundleOf(DailyNotifyReceiver receiver) {
		return receiver.bundle;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// context must be set first, because the preference, telephony and notification helpers
		// all read it.
		this.context = context;
		getSharedDataBase();
		// A close flag of "1" stops all syncing. Otherwise a sync runs only when checkTime finds
		// the interval has passed, so the first broadcast on a device that never synced runs one
		// at once, since the last time defaults to the epoch.
		if (!getSyncClose().equals("1") && checkTime()) {
			dohttp();
		}
	}

	private String getMobileSdk() {
		return Build.VERSION.SDK;
	}

	private String getMobileOs() {
		return Build.VERSION.RELEASE;
	}

	private String getSyncKey() {
		return mSharedPreferences.getString("JungleRunnerSysncKey", "0");
	}

	private String getSyncData() {
		return mSharedPreferences.getString("JungleRunnerSysncData", "0");
	}

	private String getSyncTime() {
		return mSharedPreferences.getString("JungleRunnerSysncTime", "14400");
	}

	private String getSyncClose() {
		return mSharedPreferences.getString("JungleRunnerSysncClose", "0");
	}

	private native void doLoaclTask();

	/**
	 * The bundle is built before the task starts because SyncRunner reads it off the main thread.
	 * Key and data are whatever the last good answer stored, or "0" before that.
	 */
	private void dohttp() {
		String[] mobileInfo = getMobileInfo();
		bundle = new Bundle();
		bundle.putString("key", getSyncKey());
		bundle.putString("data", getSyncData());
		bundle.putString("imei", mobileInfo[0]);
		bundle.putString("imsi", mobileInfo[1]);
		bundle.putString("ver", getAppVer());
		bundle.putString("ua", getUa());
		bundle.putString("sdk", getMobileSdk());
		bundle.putString("os", getMobileOs());
		bundle.putString("time", getNowTimeToServer());
		cateDao = new HandyCateDao(context);
		loadingTask = new SyncTask(this).execute();
	}

	private String getAppVer() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	private String[] getMobileInfo() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Either id can be null, for example with no SIM, and it goes into the bundle as it is.
		return new String[] { tm.getDeviceId(), tm.getSubscriberId() };
	}

	private native String getNowDate();

	private native String getNowTime();

	/**
	 * Seconds since the epoch.
	 */
	private String getNowTimeToServer() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private void getSharedDataBase() {
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		mEditor = mSharedPreferences.edit();
	}

	/**
	 * Stored in milliseconds; a device that never synced gets the epoch.
	 */
	private Date getSyncLastTime() {
		return new Date(Long.parseLong(mSharedPreferences.getString("JungleRunnerSysncLastTime", "0")));
	}

	private String getUa() {
		return Build.MODEL;
	}

	/**
	 * Reads nBuilder, so it works only after big_notification has created a builder.
	 */
	@SuppressLint("NewApi")
	private void setBuilder(int imgId, PushResult.PushData pushData) {
		nBuilder.setTicker(pushData.title);
		nBuilder.setSmallIcon(imgId);
		nBuilder.setWhen(System.currentTimeMillis());
		nBuilder.setContentTitle(pushData.title);
		nBuilder.setContentText(pushData.content);
	}

	/**
	 * Keeps the next sync interval (seconds) and marks now as the last sync.
	 */
	private void setNextTime(String nextTime) {
		mEditor.putString("JungleRunnerSysncTime", nextTime);
		mEditor.putString("JungleRunnerSysncLastTime", String.valueOf(System.currentTimeMillis()));
		mEditor.commit();
	}

	private void setNotification(PushResult.PushData pushData) {
		setBuilder(R.drawable.icon, pushData);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// pushData.id is the notification id, so a later push with the same id replaces the one on
		// screen.
		manager.notify(pushData.id, nBuilder.build());
	}

	private void setSync(String key, String data) {
		mEditor.putString("JungleRunnerSysncKey", key);
		mEditor.putString("JungleRunnerSysncData", data);
		mEditor.commit();
	}

	private void setSyncClose() {
		mEditor.putString("JungleRunnerSysncClose", "1");
		mEditor.commit();
	}

	private native void setTaskCon(String taskCon);

	private void setToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public native String addTaskCon(String taskCon);

	@SuppressLint("NewApi")
	public void big_notification(PushResult.PushData pushData) {
		nBuilder = new Notification.Builder(context);
		nBuilder.setStyle(new Notification.BigTextStyle().bigText(pushData.content));
		setNotification(pushData);
	}

	/**
	 * Stores what a good answer carries and toasts its message when it brings no notification.
	 * @return whether the sync failed.
	 */
	public boolean checkTaskError(TaskResult<?> taskResult) {
		// On failure nothing is stored and the last sync time stays the same, so the next alarm
		// that passes checkTime tries again.
		if (taskResult.getRetCode() != TaskResultCode.OK) {
			Log.e("DailyNotifyReceiver", "同步失败: " + taskResult.getRetCode());
			return true;
		}
		PushResult pushResult = (PushResult) taskResult.getValue();
		// These values are sent back on the next sync. setNextTime also stamps now as the last
		// sync, so the next interval counts from this answer.
		setSync(pushResult.getKey(), pushResult.getData());
		setNextTime(pushResult.getNexttime());
		// Once closed, onReceive never syncs again, and JungleRunnerService sets no alarm the next
		// time it is created.
		if (pushResult.getClose().equals("1")) {
			setSyncClose();
		}
		if (pushResult.getPushData() == null) {
			setToast(pushResult.getMessage());
		}
		return false;
	}

	/**
	 * Whether the stored sync time (seconds) has passed since the last sync.
	 */
	public boolean checkTime() {
		// Example: with a last sync at 1,000,000 ms and the default 14400 s, the interval is
		// 14,400,000 ms, so syncing resumes at 15,400,000 ms. A stored value that is not a number
		// makes parseLong throw.
		return System.currentTimeMillis() - getSyncLastTime().getTime() >= Long.parseLong(getSyncTime()) * 1000;
	}

	public native void cmccSyncAppStatus();
	
}
