/*
 * File filter that keeps log files whose names date them within a fixed number of days before a
 * base date.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.utils.LogUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

public class FixLifeTimeFilter implements FileFilter {

    private int mMaxDays;
    private Date mBaseDate;

    public FixLifeTimeFilter(Date baseDate, int maxDays) {
        mBaseDate = baseDate;
        mMaxDays = maxDays;
    }

    /**
     * A log file whose name dates it at most maxDays before baseDate.
     */
    static boolean isFileValid(Date baseDate, String fileName, int maxDays) {
        Date date = LogUtil.getDateFromFileName(fileName);
        // Names without a date are rejected, and future dates pass because the gap is negative.
        // For example, with maxDays 7 and base noon on the 10th, a file from noon on the 3rd is
        // exactly 7 days back and passes.
        return date != null && baseDate.getTime() - date.getTime() <= maxDays * 24 * 60 * 60 * 1000L;
    }

    @Override
    public boolean accept(File pathname) {
        return isFileValid(mBaseDate, pathname.getName(), mMaxDays);
    }

}
