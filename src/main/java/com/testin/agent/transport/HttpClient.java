package com.testin.agent.transport;

import java.io.InputStream;

public class HttpClient extends BaseExecutor {

    public native RequestResult a(String urlString, String dataStr, boolean isUpdate);

    private static native byte[] b(InputStream input);

    /**
     * Bytes decode with the platform default charset, which is UTF-8 on Android.
     */
    private static String readText(InputStream input) {
        return new String(b(input));
    }

}
