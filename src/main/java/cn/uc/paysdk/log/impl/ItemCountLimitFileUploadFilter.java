/*
 * Marks a log file once it holds at least the given number of entries; a count of zero or less
 * never marks one.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.utils.LogUtil;

public class ItemCountLimitFileUploadFilter implements UploadFilter {

    private final long mCount;

    public ItemCountLimitFileUploadFilter(long count) {
        mCount = count;
    }

    @Override
    public boolean filter(String file) {
        return mCount > 0 && LogUtil.getLogCount(file) >= mCount;
    }
}
