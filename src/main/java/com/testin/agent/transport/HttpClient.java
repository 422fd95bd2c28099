/*
 * Sends a JSON body by HTTP POST and puts the status code and reply text into a RequestResult.
 */
package com.testin.agent.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient extends BaseExecutor {

    /** Posts dataStr as JSON to urlString; the result succeeds on HTTP 200 and holds the answer. */
    public RequestResult post(String urlString, String dataStr, boolean isUpdate) {
        RequestResult result = new RequestResult(urlString, dataStr);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
            // Both limits are 15 seconds; hitting one raises an IOException, which ends in
            // setException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // try-with-resources closes the body stream before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(dataStr.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above keep their body on the error stream; when that stream is null
            // the message is just the code and a space, e.g. "404 ".
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            result.setMessage(code + " " + (in == null ? "" : readText(in)));
            // Only 200 counts as success, so 201 or 204 still give false.
            result.setSuccess(code == HttpURLConnection.HTTP_OK);
            connection.disconnect();
        } catch (IOException e) {
            // success keeps the false set by RequestResult's constructor.
            result.setException(e);
        }
        return result;
    }

    private static byte[] readBytes(InputStream input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            // Reads 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            input.close();
        } catch (IOException e) {
            // keeps what was read
        }
        return bytes.toByteArray();
    }

    private static String readText(InputStream input) {
        // Decodes with the platform's default charset.
        return new String(readBytes(input));
    }

}
