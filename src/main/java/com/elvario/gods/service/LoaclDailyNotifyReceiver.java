/*
 * Posts a fixed big-text notification each time its broadcast arrives, with the same title and
 * text every time and no content intent, so tapping it opens nothing.
 */
package com.elvario.gods.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.minonix.havoc.uc.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 天赐神器本地推送通知
 * 
 * 
 */
public class LoaclDailyNotifyReceiver extends BroadcastReceiver {
	protected AsyncTask<?, ?, ?> loadingTask;
	private Notification.Builder nBuilder;

	private String sAlertTitle = "上古神器降临世界，免费领取过时不候";// 通知条提示信息；
	private String sAlertCon = "上古神器降临世界，免费领取过时不候"; // 通知条提示信息；
	private Context context;

	/**
	 * Used as the notification id. Until getLocalFlag runs it stays 1002001, so each post replaces
	 * the one before.
	 */
	private static String sFlag = "1002001";// 通知标识；

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		big_notification();
	}

	/**
	 * Sets sFlag to today's date as yyyyMMdd, eight digits that parseInt accepts, so all
	 * notifications on one day share an id.
	 */
	@SuppressLint("SimpleDateFormat")
	public static void getLocalFlag() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		sFlag = sdf.format(new Date());
	}

	@SuppressLint("NewApi")
	private void setBuilder(int imgId) {
		nBuilder.setTicker(sAlertTitle);
		nBuilder.setSmallIcon(imgId);
		nBuilder.setWhen(System.currentTimeMillis());
		nBuilder.setContentTitle(sAlertTitle);
		nBuilder.setContentText(sAlertCon);
		nBuilder.setContentIntent(null);
	}

	private void setNotification() {
		setBuilder(R.drawable.icon);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(Integer.parseInt(sFlag), nBuilder.build());
	}

	@SuppressLint("NewApi")
	public void big_notification() {
		// A new builder on each broadcast, so no settings carry over from an earlier post.
		nBuilder = new Notification.Builder(context);
		nBuilder.setStyle(new Notification.BigTextStyle().bigText(sAlertCon));
		setNotification();
	}
}
