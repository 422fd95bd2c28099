package com.elvario.gods.net;

/**
 * 任务结果码.
 *
 */
public enum TaskResultCode {
	
	/**
	 * 正常
	 */
	OK,
	/**
	 * 网络未连接
	 */
	NO_CONNECTION,
	/**
	 * 连接与数据交换超时
	 */
	TIME_OUT,
	/**
	 * HTTP异常
	 */
	HTTP_ERROR,
	/**
	 * 数据错误
	 */
	DATA_ERROR,
	/**
	 * 解析错误
	 */
	PARSE_ERROR,
	/**
	 * 不详
	 */
	UN_KNOWN
};
