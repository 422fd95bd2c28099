package cn.uc.paysdk.log.impl;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

/**
 * Selects log files that are older than the given day offset relative to the given date.
 */
public class HistoryLogFileFilter implements FileFilter {
    /**
     * Value in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long SECOND_PER_DAY = 24 * 60 * 60 * 1000l;
    private final Date mRelativeDate;
    private final int mOffsetDays;

    public HistoryLogFileFilter(Date now, int moreThanDays) {
        mRelativeDate = now;
        mOffsetDays = moreThanDays;
    }

    static native boolean isHistoryLog(String fileName, Date baseTime, long offsetSeconds);

    @Override
    public native boolean accept(File pathname);

}
