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
	public native TaskResult<T> excute();
	
	/**
	 * 执行具体任务.
	 */
	public abstract T run() throws ParseException, NetworkException;
}
