package com.elvario.gods.service;

import com.elvario.gods.net.NetworkException;
import com.elvario.gods.net.TryCatchWrapRunner;

import java.text.ParseException;

/**
 * Keeps its SyncTask, which in turn holds the receiver that started it.
 */
class SyncRunner extends TryCatchWrapRunner<Object> {
	final SyncTask task;

	SyncRunner(SyncTask task) {
		this.task = task;
	}

	@Override
	public native Object run() throws NetworkException, ParseException;


}
