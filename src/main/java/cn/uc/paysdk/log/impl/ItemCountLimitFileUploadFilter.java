package cn.uc.paysdk.log.impl;

/**
 * Upload filter limited by the item count given at construction.
 */
public class ItemCountLimitFileUploadFilter implements UploadFilter {

    private final long mCount;

    public ItemCountLimitFileUploadFilter(long count) {
        mCount = count;
    }

    @Override
    public native boolean filter(String file);
}
