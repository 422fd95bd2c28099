/*
 * Collects the callbacks of the three lookups started by one requestUCDNSForIP call. Every
 * callback runs under the shared lock, decrements the running count, logs the outcome and calls
 * notifyAll. The waiting thread then rechecks the host cache and the count, and stops waiting once
 * an address is cached or the count reaches zero.
 */
package cn.uc.paysdk.common.dns;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class UCDNSBatchListener implements
RequestUCDNSAsyncTask.OnCompleteListener {
	final RequestUCDNSAsyncTask firstTask, secondTask, thirdTask;
	final Object lock;

	/**
	 * Starts at 3, one per lookup; the waiter keeps waiting while it is above zero and no address
	 * is cached.
	 */
	int mRunningUCDNRequestTaskCount;

	UCDNSBatchListener(RequestUCDNSAsyncTask firstTask,
			RequestUCDNSAsyncTask secondTask, RequestUCDNSAsyncTask thirdTask,
			Object lock) {
		this.firstTask = firstTask;
		this.secondTask = secondTask;
		this.thirdTask = thirdTask;
		this.lock = lock;
		mRunningUCDNRequestTaskCount = 3;
	}

	/**
	 * The first answer ({"host":..., "ips":[...]}) goes into the host cache and the other lookups
	 * are cancelled; each answer wakes the waiting lookup.
	 */
	@Override
	public void onComplete(RequestUCDNSAsyncTask task, String data) {
		synchronized (lock) {
			mRunningUCDNRequestTaskCount--;
			try {
				JSONObject answer = new JSONObject(data);
				// An empty ips array or a missing key throws JSONException, so the answer is
				// logged as failed.
				String ip = answer.getJSONArray("ips").getString(0);
				// Only the first valid address for the host is stored; later answers find the key
				// present and are just logged.
				if (UCDNSHelper.isIP(ip) && !UCDNSHelper.mapIpAddress.containsKey(answer.getString("host"))) {
					UCDNSHelper.mapIpAddress.put(answer.getString("host"), ip);
					firstTask.cancel();
					secondTask.cancel();
					thirdTask.cancel();
				}
				addStat(task, 1);
			} catch (JSONException e) {
				addStat(task, 0);
			}
			lock.notifyAll();
		}
	}

	private void addStat(RequestUCDNSAsyncTask task, int ok) {
		// Numbers the servers 1 to 3 in task order for the log line.
		int server = task == firstTask ? 1 : task == secondTask ? 2 : 3;
		Log.i("UCDNS", "server " + server + (ok == 1 ? " answered" : " failed"));
	}

	@Override
	public void onError(RequestUCDNSAsyncTask task) {
		synchronized (lock) {
			mRunningUCDNRequestTaskCount--;
			addStat(task, 0);
			lock.notifyAll();
		}
	}
}
