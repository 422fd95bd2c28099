/*
 * Holds version, sub-version and build sequence strings, null until set.
 */
package com.uc.crashsdk.export;

public class VersionInfo {
    public String mVersion;
    public String mSubVersion;
    public String mBuildSeq;
}
