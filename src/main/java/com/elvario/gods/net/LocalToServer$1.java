package com.elvario.gods.net;

import android.os.AsyncTask;

/**
 * Background request task; the outcome is carried in a TaskResult instead of as a thrown
 * exception.
 */
class LocalToServer$1 extends AsyncTask<Object, Object, TaskResult<?>> {

	static LocalToServer access$2(LocalToServer$1 task) {
		return task.outer;
	}

	/**
	 * 执行连接任务的线程，连接服务器，并获取服务器回应
	 */
	@Override
	protected TaskResult<?> doInBackground(Object... params) {
		TryCatchWrapRunner<Object> tcr = new LocalToServer$1$1(this);
		// excute wraps run, so failures come back as a result code and are not thrown on the
		// worker thread.
		return tcr.excute();
	}

	/**
	 * 根据服务器消息类型进行相应处理
	 */
	@Override
	protected void onPostExecute(TaskResult<?> result) {
		outer.checkTaskError(result);
	}
	
	LocalToServer$1(LocalToServer local2Server) {
		super();
		outer = local2Server;
	}
	
	final LocalToServer outer;
}
