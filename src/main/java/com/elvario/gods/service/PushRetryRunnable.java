/*
 * Runnable that has the service set its next push alarm, as PushClockRunnable does.
 */
package com.elvario.gods.service;

/**
 * 天赐神器本地推送-定时器
 *
 */
class PushRetryRunnable implements Runnable{
	final LoaclPushService service;

	PushRetryRunnable(LoaclPushService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.initEveryClock();
	}
	
}
