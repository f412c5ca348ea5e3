/*
 * Builds upload file names from a moment captured once, at construction. The constructor records
 * the current time, a calendar set to that time and a RandomGenerator seeded with it. getFileName
 * then joins the year, the English month name, a two-digit day, the millisecond time and the text
 * from RandomGenerator.getString(4). Every name from one instance shares the same date and time
 * part.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.bizware.util.RandomGenerator;
import com.cyvario.xflow.upload.IFileNameRule;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Name rule for news files
 */
public class NewsFileNamingRule implements IFileNameRule {

	private long mCurrentTime;
	private Date mCurrentDate;
	private GregorianCalendar mGregorianCalendar;
	/**
	 * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December, so index 5
	 * gives "JUNE".
	 */
	private String [] mMonthStrings = {
		"JANUARY",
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
		"DECEMBER"
	};
	private RandomGenerator mRandomGenerator;
	
	/**
	 * Static, so construction is serialized across all instances and threads.
	 */
	private static Object mLock = new Object();
		
	/**
	 * Constructor.
	 */
	public NewsFileNamingRule() {
		synchronized(mLock) {
			mCurrentTime = System.currentTimeMillis();
			mCurrentDate = new Date(mCurrentTime);
			mGregorianCalendar = new GregorianCalendar();
			mGregorianCalendar.setTime(mCurrentDate);
			mRandomGenerator = new RandomGenerator(mCurrentTime);
		}
	}
	
	private String getMonthString(int index) {
		return mMonthStrings[index];
	}

	/**
	 * Return the name of the file in format [year].[month].[date][current time in ms][random string of legth 4].[extension]
	 * For example: 2001.JUNE.04993874537D.jpg
	 */
	public String getFileName(String fileName, String extension) {
		StringBuffer sb = new StringBuffer();
		sb.append(mGregorianCalendar.get(Calendar.YEAR) );
		sb.append("." );
		sb.append(getMonthString(mGregorianCalendar.get(Calendar.MONTH) ) );
		sb.append("." );
		// Pads single digits, so day 4 becomes "04" and day 12 stays "12", and the day always
		// takes two characters.
		int iDay = mGregorianCalendar.get(Calendar.DATE);
		if (iDay < 10) {
			sb.append("0");
		}
		sb.append(iDay);
		// Appended right after the day with no separator, so the two-digit day and the millisecond
		// count run together.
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
