/*
 * File filter that picks log files dated by their names more than a given number of days before a
 * reference date. For the same date and days it picks exactly the dated files FixLifeTimeFilter
 * rejects.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.utils.LogUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

public class HistoryLogFileFilter implements FileFilter {
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000l;
    private final Date mRelativeDate;
    private final int mOffsetDays;

    public HistoryLogFileFilter(Date now, int moreThanDays) {
        mRelativeDate = now;
        mOffsetDays = moreThanDays;
    }

    /**
     * A log file whose name dates it more than the offset (in milliseconds) before baseTime.
     */
    static boolean isHistoryLog(String fileName, Date baseTime, long offsetMillis) {
        Date date = LogUtil.getDateFromFileName(fileName);
        // The test is strictly greater: with 7 days, a file exactly 7 days old is not history,
        // while FixLifeTimeFilter keeps it. Names without a date match neither filter.
        return date != null && baseTime.getTime() - date.getTime() > offsetMillis;
    }

    @Override
    public boolean accept(File pathname) {
        return isHistoryLog(pathname.getName(), mRelativeDate, mOffsetDays * MILLIS_PER_DAY);
    }

}
