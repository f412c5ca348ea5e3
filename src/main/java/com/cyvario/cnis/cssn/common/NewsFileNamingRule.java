/*
 * Generates upload file names from the moment the rule object was created: year, English month
 * name, two-digit day, epoch milliseconds, four random characters and the given extension. The
 * time is captured once in the constructor, so every name from one instance shares the same date
 * and millisecond part and differs only in the random characters. The fileName argument is not
 * used.
 */
package com.cyvario.cnis.cssn.common;

import com.estar.bizware.util.RandomGenerator;
import com.cyvario.xflow.upload.IFileNameRule;

import java.util.Date;
import java.util.GregorianCalendar;

public class NewsFileNamingRule implements IFileNameRule {
    private long mCurrentTime;
    private Date mCurrentDate;
    private GregorianCalendar mGregorianCalendar;
    private String mMonthStrings[] = { "JANUARY",  "FEBRUARY",      "MARCH",
                                       "APRIL",    "MAY",           "JUNE",
                                       "JULY",     "AUGUST",        "SEPTEMBER",
                                       "OCTOBER",  "NOVEMBER",      "DECEMBER" };
    private RandomGenerator mRandomGenerator;
    /**
     * Static, so construction is serialized across all instances, not per object.
     */
    private static Object   mLock = new Object();

    public NewsFileNamingRule() {
        synchronized (mLock) {
            mCurrentTime = System.currentTimeMillis();
            mCurrentDate = new Date(mCurrentTime);
            mGregorianCalendar = new GregorianCalendar();
            mGregorianCalendar.setTime(mCurrentDate);
            mRandomGenerator = new RandomGenerator(mCurrentTime);
        }
    }

    /**
     * The index comes from Calendar.MONTH, which is zero-based: 0 gives JANUARY and 11 gives
     * DECEMBER.
     */
    private String getMonthString(int index) {
        return mMonthStrings[index];
    }

    public String getFileName(String fileName, String extension) {
        StringBuffer sb = new StringBuffer();

        sb.append(mGregorianCalendar.get(GregorianCalendar.YEAR));
        sb.append(".");

        sb.append(getMonthString(mGregorianCalendar.get(GregorianCalendar.MONTH)));
        sb.append(".");

        // The day is padded to two digits and followed directly by the milliseconds with no
        // separator; day 7 with extension pdf gives year + ".JANUARY.07" + millis + four random
        // characters + ".pdf" for a January date.
        int iDay = mGregorianCalendar.get(GregorianCalendar.DAY_OF_MONTH);
        if (iDay < 10) {
            sb.append("0");
        }
        sb.append(iDay);

        sb.append(mCurrentTime);
        sb.append(RandomGenerator.getString(4));

        sb.append(".");
        sb.append(extension);

        return sb.toString();
    }

    public String toString() {
        return mCurrentDate.toString();
    }
}
