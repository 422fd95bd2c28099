package cn.uc.paysdk.common.dns;

/**
 * Shared listener for three lookup tasks started together. It counts them down from 3 under the
 * supplied lock.
 */
final class UCDNSBatchListener implements
RequestUCDNSAsyncTask.OnCompleteListener {
	final RequestUCDNSAsyncTask firstTask, secondTask, thirdTask;
	final Object lock;

	int mRunningUCDNRequestTaskCount;

	UCDNSBatchListener(RequestUCDNSAsyncTask firstTask,
			RequestUCDNSAsyncTask secondTask, RequestUCDNSAsyncTask thirdTask,
			Object lock) {
		this.firstTask = firstTask;
		this.secondTask = secondTask;
		this.thirdTask = thirdTask;
		this.lock = lock;
		// Starts at 3 because exactly three tasks are passed in. Each completion or error should
		// account for one of them.
		mRunningUCDNRequestTaskCount = 3;
	}

	@Override
	public native void onComplete(RequestUCDNSAsyncTask task, String data);

	private native void addStat(RequestUCDNSAsyncTask task, int ok);

	@Override
	public native void onError(RequestUCDNSAsyncTask task);
}
