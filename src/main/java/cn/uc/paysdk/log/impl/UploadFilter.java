/*
 * Answers, for one log file given as a string, whether it meets the rule for upload.
 */
package cn.uc.paysdk.log.impl;

public interface UploadFilter {

    boolean filter(String file);
}
