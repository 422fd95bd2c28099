/*
 * Does the network part of a sync for SyncTask: it sends the receiver's bundle through its
 * HandyCateDao and parses the answer into a PushResult.
 */
package com.elvario.gods.service;

import com.elvario.gods.net.NetworkException;
import com.elvario.gods.net.PushResult;
import com.elvario.gods.net.TryCatchWrapRunner;

import org.json.JSONException;

import java.text.ParseException;

class SyncRunner extends TryCatchWrapRunner<Object> {
	final SyncTask task;

	SyncRunner(SyncTask task) {
		this.task = task;
	}

	@Override
	public Object run() throws NetworkException, ParseException {
		String answer = DailyNotifyReceiver.daoOf(task.receiver).getServerData(DailyNotifyReceiver.bundleOf(task.receiver));
		PushResult pushResult = new PushResult();
		try {
			pushResult.fromJSONString(answer);
		} catch (JSONException e) {
			// JSON errors leave as the declared ParseException, with offset 0 because no position
			// is known.
			throw new ParseException(e.getMessage(), 0);
		}
		return pushResult;
	}


}
