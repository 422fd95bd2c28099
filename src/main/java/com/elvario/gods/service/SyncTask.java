/*
 * Runs SyncRunner on a background thread through TryCatchWrapRunner, which yields a TaskResult.
 * Back on the main thread, it lets the receiver store the answer and show any notification the
 * answer carries.
 */
package com.elvario.gods.service;

import android.os.AsyncTask;

import com.elvario.gods.net.PushResult;
import com.elvario.gods.net.TaskResult;
import com.elvario.gods.net.TryCatchWrapRunner;

class SyncTask extends AsyncTask<Object, Object, TaskResult<?> > {

	/**
	 * The receiver that started this task; its context and preferences are still used after
	 * onReceive has returned.
	 */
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
	protected void onPostExecute(TaskResult<?> taskResult) {
		// checkTaskError stores what the answer carries; a notification it brings is shown here.
		if (!receiver.checkTaskError(taskResult) && ((PushResult) taskResult.getValue()).getPushData() != null) {
			receiver.big_notification(((PushResult) taskResult.getValue()).getPushData());
		}
	}

}
