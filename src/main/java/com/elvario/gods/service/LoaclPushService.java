/*
 * Keeps a one-shot alarm set for the next local push slot, 12:00:00 or 20:00:00 device time. The
 * alarm restarts this service with ACTION_PUSH. onStartCommand then broadcasts to
 * LoaclDailyNotifyReceiver and posts PushClockRunnable, which calls initEveryClock to set the next
 * slot. onCreate sets the first one.
 */
package com.elvario.gods.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 天赐神器本地推送-定时器
 *
 */
public class LoaclPushService extends Service {
	private static LoaclPushService service = null;

	/**
	 * The leading space lets these join a yyyy-MM-dd date into the form Timestamp.valueOf parses.
	 */
	public final static String timeFst = " 12:00:00";
	public final static String timeSec = " 20:00:00";

	/**
	 * The action of the start this service's own alarm makes.
	 */
	final static String ACTION_PUSH = "com.elvario.gods.service.LOCAL_PUSH";

	@Override
	public void onCreate() {
		super.onCreate();
		service = this;
		initEveryClock();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The alarm's start brings the notification; every start schedules the next slot.
		if (intent != null && ACTION_PUSH.equals(intent.getAction())) {
			sendBroadcast(new Intent(this, LoaclDailyNotifyReceiver.class));
		}
		new Handler().post(new PushClockRunnable(this));
		// The service never stops itself, so if its process is killed the last intent is delivered
		// again, and an ACTION_PUSH start can post the notification a second time.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static LoaclPushService getInstance() {
		return service;
	}

	/**
	 * 初始化定时器(执行定时或者重试轮询)
	 */
	final void initEveryClock() {
		long nextTime = getNextAlarmTime();
		if (nextTime > 0) {
			Intent intent = new Intent(this, LoaclPushService.class);
			intent.setAction(ACTION_PUSH);
			// Request code 0 with the same intent gives the same PendingIntent each time, so set
			// replaces the earlier alarm.
			PendingIntent pendingIntent = PendingIntent.getService(this, 0,
					intent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);
		}
	}

	/**
	 * 获取下次 轮训时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getNextAlarmTime() {
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
		String nowTime = sdfDate.format(new Date());
		long nowTimeLong = System.currentTimeMillis();
		long timeFstLong = java.sql.Timestamp.valueOf(nowTime + timeFst)
				.getTime();
		long timeSecLong = java.sql.Timestamp.valueOf(nowTime + timeSec)
				.getTime();
		// Example: at 21:30 both slots move to tomorrow and tomorrow's 12:00:00 is returned; at
		// 15:00, today's 20:00:00 is returned.
		if (nowTimeLong >= timeSecLong) {
			timeFstLong += DateUtils.DAY_IN_MILLIS;
			timeSecLong += DateUtils.DAY_IN_MILLIS;
		}
		// At the 20:00:00 instant itself both slots have moved ahead too, so 0 is not returned.
		if (nowTimeLong < timeFstLong) {
			// 往执行时间内
			return timeFstLong;
		} else if (nowTimeLong < timeSecLong) {
			return timeSecLong;
		} else {
			// 需要处理跨天的问题
			return 0;
		}
	}

}
