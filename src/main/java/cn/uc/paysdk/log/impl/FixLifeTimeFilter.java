package cn.uc.paysdk.log.impl;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

/**
 * FileFilter that accepts or rejects files by name against a base date and a maximum number of
 * days.
 */
public class FixLifeTimeFilter implements FileFilter {

    private int mMaxDays;
    private Date mBaseDate;

    public FixLifeTimeFilter(Date baseDate, int maxDays) {
        mBaseDate = baseDate;
        mMaxDays = maxDays;
    }

    static native boolean isFileValid(Date baseDate, String fileName, int maxDays);

    @Override
    public boolean accept(File pathname) {
        // Only the file name is passed on, not the full path.
        return isFileValid(mBaseDate, pathname.getName(), mMaxDays);
    }

}
