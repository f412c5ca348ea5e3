/*
 * Generates upload file names from a timestamp captured when the instance is built. The
 * constructor records the current time, its date and a calendar under a lock shared by all
 * instances. getFileName then joins the year, the month name, the zero-padded day, the millisecond
 * value, the string from RandomGenerator.getString(4) and the extension. Every name from one
 * instance shares the same date and time portion.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.bizware.util.RandomGenerator;
import com.cyvario.xflow.upload.IFileNameRule;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 
 * 文件名的命名规则类。
 * 
 */

public class DraftFileNamingRule implements IFileNameRule {

	private long mCurrentTime;
	private Date mCurrentDate;
	private GregorianCalendar mGregorianCalendar;
	private String[] mMonthStrings = 
		{"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY",
				"AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};
	private RandomGenerator mRandomGenerator;
	private static Object mLock = new Object();
	
	public DraftFileNamingRule(){
		// Because mLock is static, constructors in different instances run this block one at a
		// time.
		synchronized (mLock) {
			mCurrentTime = System.currentTimeMillis();
			mCurrentDate = new Date(mCurrentTime);
			mGregorianCalendar = new GregorianCalendar();
			mGregorianCalendar.setTime(mCurrentDate);
			mRandomGenerator = new RandomGenerator(mCurrentTime);
		}
	}
	
	/**
	 * private function
	 * 取得代表月份的字符串
	 * @param index 为代表月份的数字，年的第一月为0，依次类推
	 * @return 代表月份的字符串 ， 年的第一月的字符串为mMonthStrings[0]，依次类推
	 */
	private String getMonthString(int index)
	{
		// The only caller passes Calendar.MONTH, which runs from 0 to 11, so the index stays
		// inside the twelve-entry array.
		return mMonthStrings[index];
	}
	/**
	 * 取得生成的文件名
	 * @param fileName 文件名
	 * @param extension 文件扩展名
	 * @return 文件名
	 */
	public String getFileName(String fileName,String extension)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(mGregorianCalendar.get(GregorianCalendar.YEAR));
		sb.append(".");
		sb.append(getMonthString(mGregorianCalendar.get(GregorianCalendar.MONTH)));
		sb.append(".");
		int iDay = mGregorianCalendar.get(GregorianCalendar.DAY_OF_MONTH);
		// Pads single-digit days: day 7 becomes "07", while day 12 stays "12".
		if (iDay < 10){
			sb.append("0");
		}
		sb.append(iDay);
		// The millisecond value follows the day directly, with no separator between them.
		sb.append(mCurrentTime);
		sb.append(RandomGenerator.getString(4));
		sb.append(".");
		sb.append(extension);
		return sb.toString();
	}

	/**
	 * 取得对象的文字显示
	 */
	@Override
	public String toString()
	{
		return mCurrentDate.toString();
	}
}
