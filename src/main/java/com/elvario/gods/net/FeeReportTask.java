/*
 * Runs one fee report off the UI thread. doInBackground runs a FeeRequestRunner built on this
 * task, and onPostExecute hands the TaskResult back to the owning LocalToServer on the main
 * thread.
 */
package com.elvario.gods.net;

import android.os.AsyncTask;

class FeeReportTask extends AsyncTask<Object, Object, TaskResult<?>> {

	static LocalToServer serverOf(FeeReportTask task) {
		return task.server;
	}

	/**
	 * 执行连接任务的线程，连接服务器，并获取服务器回应
	 */
	@Override
	protected TaskResult<?> doInBackground(Object... params) {
		TryCatchWrapRunner<Object> runner = new FeeRequestRunner(this);
		return runner.excute();
	}

	/**
	 * 根据服务器消息类型进行相应处理
	 */
	@Override
	protected void onPostExecute(TaskResult<?> result) {
		server.checkTaskError(result);
	}
	
	FeeReportTask(LocalToServer server) {
		super();
		this.server = server;
	}
	
	final LocalToServer server;
}
