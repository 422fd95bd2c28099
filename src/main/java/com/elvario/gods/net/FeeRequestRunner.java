package com.elvario.gods.net;

import java.text.ParseException;

/**
 * run fetches the data; task gives it access to the task that made it and, through that, to
 * LocalToServer.
 */
class FeeRequestRunner extends TryCatchWrapRunner<Object> {

	@Override
	public Object run() throws NetworkException, ParseException {
		// The request bundle, HTTP method and URL all come from the server object that made the
		// task.
		LocalToServer server = FeeReportTask.serverOf(task);
		return LocalToServer.daoOf(server).getServerDataLocal(LocalToServer.bundleOf(server),
				LocalToServer.httpMethodOf(server), LocalToServer.urlOf(server));
	}
	
	FeeRequestRunner(FeeReportTask task) {
		super();
		// task is assigned after super, so it is unset during the super constructor call.
		this.task = task;
	}

	final FeeReportTask task;
}
