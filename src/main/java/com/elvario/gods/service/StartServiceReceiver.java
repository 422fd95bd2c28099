/*
 * After boot, starts both the sync service and the local push service if no JungleRunnerService
 * instance is recorded; other broadcasts are ignored.
 */
package com.elvario.gods.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for boot up broadcast.
 * 
 *
 */
public class StartServiceReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
			JungleRunnerService jrs = JungleRunnerService.getInstance();
			// Only JungleRunnerService is checked; LoaclPushService is started together with it.
			if(jrs==null){
				Intent mServiceIntent = new Intent(context, JungleRunnerService.class);
				context.startService(mServiceIntent);
				Intent intenty = new Intent(context,
						LoaclPushService.class);
				context.startService(intenty);
			}
		}
	}

}
