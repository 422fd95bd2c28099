/*
 * Uploads the log file named by the given string.
 */
package cn.uc.paysdk.log;

public interface LogFileUploader {

    void upload(String file);
}
