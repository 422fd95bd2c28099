/*
 * Native HTTP request helper; readStream turns a stream's bytes into a String using the platform's
 * default charset.
 */
package com.testin.agent.core;

import java.io.InputStream;

/**
 * 流工具类
 */
public class StreamUtils {

    public native static String request(String url, String method, String body, int timeout);

    private native static byte[] readBytes(InputStream input);

    private static String readStream(InputStream input) {
        return new String(readBytes(input));
    }
}
