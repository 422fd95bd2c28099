/*
 * Checked exception carrying a message and, optionally, the cause.
 */
package com.elvario.gods.net;

/**
 * 网络异常: 没有可用网络, 或服务器没有正常回应.
 */
public class NetworkException extends Exception {

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
