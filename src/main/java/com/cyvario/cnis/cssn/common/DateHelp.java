/*
 * Expands a partial date string of the form yyyy, yyyy-M or yyyy-M-d into the first and last
 * calendar day it covers, as java.sql.Date values. getDate or the String constructor runs both
 * private parsers and stores the results in per-thread fields. A caller must call one of them
 * before getBeginDate or getEndDate on the same thread, which otherwise return null.
 */
package com.cyvario.cnis.cssn.common;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class DateHelp {
	// Each request thread keeps its own dates, so getDate in one request does not change what
	// getBeginDate and getEndDate return in another.
	private static final ThreadLocal<Date> beginDate = new ThreadLocal<Date>();
	private static final ThreadLocal<Date> endDate = new ThreadLocal<Date>();

	private static void setBeginDate(Date aBeginDate) {
		beginDate.set(aBeginDate);
	}

	public static Date getBeginDate() {
		return beginDate.get();
	}

	private static void setEndDate(Date aEndDate) {
		endDate.set(aEndDate);
	}

	public static Date getEndDate() {
		return endDate.get();
	}

	public DateHelp() {};

	public DateHelp(String aDate) {
		setBeginDate(getBeginDate(aDate));
		setEndDate(getEndDate(aDate));
	}

	/**
	 * For 2003-02 this stores 2003-02-01 and 2003-02-28; for 2004 it stores 2004-01-01 and
	 * 2004-12-31.
	 */
	public static void getDate(String aDate) {
		setBeginDate(getBeginDate(aDate));
		setEndDate(getEndDate(aDate));
	}

	private static Date getBeginDate(String aDate) {
		SimpleDateFormat simpledateformat = null;
		Date tempDate = null;
		boolean hasMonth = aDate.indexOf("-") > 0;
		// The second dash is searched from index 5, so it is found only after a year and month;
		// 2003-12 gives -1 here, so it has no day.
		boolean hasDay = aDate.indexOf("-", 5) >= 6;
		StringBuffer sb = new StringBuffer(aDate);
		simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		if (hasMonth && hasDay) // is 2003-12-06 type, do nothing
		;
		else if (hasMonth && !hasDay) // is 2003-12 type
			sb.append("-1");
		else if (!hasMonth && !hasDay) // is 2003 type, year only
			sb.append("-1-1");
		else
			sb.append("-1-1");
		// Date.valueOf accepts an unpadded month and day such as 2003-12-1, and throws
		// IllegalArgumentException for text it cannot parse.
		tempDate = Date.valueOf(sb.toString());
		return tempDate;
	}

	private static Date getEndDate(String aDate) {
		SimpleDateFormat simpledateformat = null;
		Date tempDate = null;
		boolean hasMonth = aDate.indexOf("-") > 0;
		boolean hasDay = aDate.indexOf("-", 5) >= 6;
		StringBuffer sb = new StringBuffer(aDate);
		simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		if (hasMonth && hasDay) // is 2003-12-06 type, do nothing
		;
		else if (hasMonth && !hasDay) // is 2003-12 type
			sb.append(getAppendStringForMonth(aDate));
		else if (!hasMonth && !hasDay) // is 2003 type, year only
			sb.append("-12-31");
		else
			sb.append("-12-31");
		tempDate = Date.valueOf(sb.toString());
		return tempDate;
	}

	/**
	 * Builds the last-day suffix for a yyyy-M string from the month text after the first dash,
	 * with any leading zero dropped. It gives 30 or 31, or for February 28 or 29 by
	 * GregorianCalendar's leap-year rule; 2004-02 gives -29.
	 */
	private static String getAppendStringForMonth(String date) {
		String[] months = {"4", "6", "9", "11"};
		boolean found = false;
		String monthPart = date.substring(date.indexOf("-") + 1);
		if(monthPart.startsWith("0")) monthPart = monthPart.substring(1);
		for(int i = 0; i < months.length; i++) {
			if(months[i].equals(monthPart)) found = true;
		}
		if(found) return "-30"; //it's a 30-day month
		if("2".equals(monthPart)) { //special for February
			String yearPart = date.substring(0, date.indexOf("-"));
			GregorianCalendar calendar = new GregorianCalendar();
			if(calendar.isLeapYear(Integer.parseInt(yearPart))) return "-29"; //is leap year
			else return "-28";
		}
		return "-31";
	}

	public static void main(String args[]) {
		String aa = "2003-1-1";
		Date beginDate = null, endDate = null;
		DateHelp dateHelp = new DateHelp(aa);
	}
}
