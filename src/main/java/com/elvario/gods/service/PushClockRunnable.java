/*
 * Runnable that, when posted after each start of LoaclPushService, sets the next push alarm.
 */
package com.elvario.gods.service;

/**
 * 天赐神器本地推送-定时器
 *
 */
class PushClockRunnable implements Runnable{
	final LoaclPushService service;

	PushClockRunnable(LoaclPushService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.initEveryClock();
	}
	
}
