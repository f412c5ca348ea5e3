/*
 * Builds an upload file name from the moment the rule object was constructed: year, English month
 * name and two-digit day joined by dots, then that moment in milliseconds, four random characters,
 * a dot and the given extension.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.bizware.util.RandomGenerator;
import com.cyvario.xflow.upload.IFileNameRule;

import java.util.Date;
import java.util.GregorianCalendar;

public class BookFileNamingRule implements IFileNameRule {

	private long mCurrentTime;
	private Date mCurrentDate;
	private GregorianCalendar mGregorianCalendar;
	/**
	 * Indexed by the zero-based Calendar.MONTH value, so 0 gives JANUARY and 11 gives DECEMBER.
	 */
	private String[] mMonthStrings = {"JANUARY",
	                                    "FEBRUARY",
	                                    "MARCH",
	                                    "APRIL",
	                                    "MAY",
	                                    "JUNE",
	                                    "JULY",
	                                    "AUGUST",
	                                    "SEPTEMBER",
	                                    "OCTOBER",
	                                    "NOVEMBER",
	                                    "DECEMBER"};

	private RandomGenerator mRandomGenerator;
	/**
	 * Static, so the constructor's clock read and generator seeding are serialized across every
	 * instance, not only within one.
	 */
	private static Object mLock = new Object();

	/**
	 * The clock is read once here, so every name produced by this instance carries the same date
	 * and millisecond value.
	 */
	public BookFileNamingRule() {
		synchronized(mLock) {
			mCurrentTime = System.currentTimeMillis();
			mCurrentDate = new Date(mCurrentTime);
			mGregorianCalendar = new GregorianCalendar();
			mGregorianCalendar.setTime(mCurrentDate);

			mRandomGenerator = new RandomGenerator(mCurrentTime);

		}
	}

	private String getMonthString(int i) {
		return mMonthStrings[i];
	}

	public String getFileName(String fileName, String fileNameExtension) {
		StringBuffer sb = new StringBuffer();

		// Year.
		sb.append(mGregorianCalendar.get(GregorianCalendar.YEAR));
		sb.append(".");

		// Month.
		sb.append(getMonthString(mGregorianCalendar.get(GregorianCalendar.MONTH)));
		sb.append(".");

		// Day of month.
		int iDay = mGregorianCalendar.get(GregorianCalendar.DAY_OF_MONTH);
		// Pads single-digit days so the field always has two digits, for example day 7 becomes 07.
		if (iDay < 10) {
			sb.append("0");
		}
		sb.append(iDay);

		// Appended directly after the day with no separator; because it is fixed at construction,
		// names from one instance differ only in the random part.
		sb.append(mCurrentTime);
		sb.append(RandomGenerator.getString(4));

		sb.append(".");
		sb.append(fileNameExtension);

		return sb.toString();
	}

	public String toString() {
		return mCurrentDate.toString();
	}
}
