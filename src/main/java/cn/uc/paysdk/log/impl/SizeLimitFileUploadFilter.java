/*
 * Marks a file once its byte length reaches the limit; a missing file counts as length 0.
 */
package cn.uc.paysdk.log.impl;

public class SizeLimitFileUploadFilter implements UploadFilter {

    private final long mSize;

    public SizeLimitFileUploadFilter(long maxLimitSize) {
        mSize = maxLimitSize;
    }

    @Override
    public boolean filter(String file) {
        return new java.io.File(file).length() >= mSize;
    }
}
