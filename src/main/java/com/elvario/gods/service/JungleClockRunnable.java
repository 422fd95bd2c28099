package com.elvario.gods.service;

/**
 * Clock Runnable for the periodic sync.
 * 
 *
 */
class JungleClockRunnable implements Runnable{
	/**
	 * Holds the service it was built with and stores nothing else.
	 */
	final JungleRunnerService service;

	JungleClockRunnable(JungleRunnerService service) {
		this.service = service;
	}

	@Override
	public native void run();
	
}
