/*
 * Posts one crash log file to the server at CrashLogFilesUploader.uploadUrl, with the key as the
 * URL-encoded name parameter; the other members are native.
 */
package com.uc.crashsdk;

import com.uc.crashsdk.util.ExceptionLogger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class CrashFileCipher {
    /**
     * Milliseconds; UploadThread passes it as the timeout, so 5000 allows 5 seconds to connect and
     * 5 more to read.
     */
    public static int sLimit = 5000;

    public static boolean upload(File file, String key, String secretType, int timeout) {
        // Posts the log, read as it is, under its key and tells whether the crash log server
        // took it; timeout bounds the connection in milliseconds.
        byte[] data = readFile(file);
        if (data == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CrashLogFilesUploader.uploadUrl
                    + "?name=" + URLEncoder.encode(key, "UTF-8")).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // setDoOutput makes HttpURLConnection send a POST; the body is the raw file bytes with
            // no content type set.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            ExceptionLogger.log(e);
            return false;
        }
    }

    private static byte[] readFile(File file) {
        // The array is sized from length() before reading. If the file shrinks first, readFully
        // throws EOFException, an IOException, and null is returned.
        byte[] data = new byte[(int) file.length()];
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(data);
            } finally {
                in.close();
            }
            return data;
        } catch (IOException e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

    private static native boolean a(byte[] data, String key, String secretType);

    private static native boolean a(File file, String key, String secretType);

}
