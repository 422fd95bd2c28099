package com.elvario.gods.service;

import android.os.AsyncTask;

import com.elvario.gods.net.TaskResult;
import com.elvario.gods.net.TryCatchWrapRunner;

/**
 * Runs a SyncRunner on a worker thread. onPostExecute then receives its TaskResult on the main
 * thread.
 */
class SyncTask extends AsyncTask<Object, Object, TaskResult<?> > {

	final DailyNotifyReceiver receiver;

	SyncTask(DailyNotifyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	protected TaskResult<?> doInBackground(Object... params) {
		TryCatchWrapRunner<Object> runner = new SyncRunner(this);
		return runner.excute();
	}

	
	@Override
	protected native void onPostExecute(TaskResult<?> taskResult);

}
