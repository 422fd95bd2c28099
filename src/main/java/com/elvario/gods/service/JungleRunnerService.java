/*
 * Keeps a static handle to the running service and, on creation, sets a repeating wake-up alarm
 * that broadcasts to DailyNotifyReceiver every half hour, starting one second later, unless the
 * stored close flag is "1".
 */
package com.elvario.gods.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Service that schedules the periodic DailyNotifyReceiver broadcast.
 * 
 *
 */
public class JungleRunnerService extends Service {
	
	/**
	 * Set in onCreate and never cleared, even by onDestroy; StartServiceReceiver reads it to
	 * decide whether to start the services.
	 */
	private static JungleRunnerService service = null;
	private PendingIntent pendingIntent;
	private AlarmManager alarm;
	//定时器间隔 30分钟
	private static long repeatTime=AlarmManager.INTERVAL_HALF_HOUR;
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("JungleRunnerService", "JungleRunnerService启动");
		service = this;
		initEveryClock();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static JungleRunnerService getInstance(){
		return service;
	}

	private String getJungleRunnerSysncClose() {
		return PreferenceManager.getDefaultSharedPreferences(
				this.getApplicationContext()).getString("JungleRunnerSysncClose", "0");
	}
	
	private void initEveryClock() {
		if(getJungleRunnerSysncClose().equals("1")){
			Log.e("JungleRunnerService", "================false");
		}else{
			Log.e("JungleRunnerService", "================true");
			Intent intent = new Intent(this, DailyNotifyReceiver.class);
			// The same request code and FLAG_UPDATE_CURRENT give back the same PendingIntent, so
			// creating the service again replaces the earlier alarm instead of adding another.
			pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+1000,repeatTime, pendingIntent); 
		}	
	}
}
