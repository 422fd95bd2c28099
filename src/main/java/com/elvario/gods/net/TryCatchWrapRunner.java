package com.elvario.gods.net;

import java.text.ParseException;

/**
 * 在方法中运行时try/cath的封装器.
 * @param <T> 返回值的类型.
 */
public abstract class TryCatchWrapRunner<T> {
	/**
	 * 运行.
	 * @return 运行的结果.正常或者错误的信息.
	 */
	public TaskResult<T> excute() {
		TaskResult<T> result = new TaskResult<T>(TaskResultCode.OK);
		try {
			result.setValue(run());
		} catch (NetworkException e) {
			// Without a cause the request never left: there was no network.
			result.setRetCode(e.getCause() == null ? TaskResultCode.NO_CONNECTION : TaskResultCode.HTTP_ERROR);
		} catch (ParseException e) {
			result.setRetCode(TaskResultCode.PARSE_ERROR);
		}
		return result;
	}
	
	/**
	 * 执行具体任务.
	 */
	public abstract T run() throws ParseException, NetworkException;
}
