package cn.uc.paysdk.common.dns;

/**
 * Runnable for one lookup against a single DNS service endpoint. The outcome goes to the listener
 * set through setOnCompleteListener, so set it before the task runs.
 */
public class RequestUCDNSAsyncTask implements Runnable {
	private static final String CLASS_NAME = "RequestUCDNSAsyncTask";
	private String dnsUrl;
	private String url;
	public interface OnCompleteListener {
		public void onComplete(RequestUCDNSAsyncTask task, String data);
		public void onError(RequestUCDNSAsyncTask task);
	}
	private OnCompleteListener listener;
	private boolean isCancel = false;
	
	public RequestUCDNSAsyncTask(String dnsUrl, String url) {
		this.dnsUrl = dnsUrl;
		this.url = url;
	}
	public void cancel() {
		// Only sets a flag; it does not interrupt a request already in progress. The flag is not
		// volatile, so a run on another thread may not see the change at once.
		isCancel = true;
	}

	@Override
	public native void run();

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
	}

}
