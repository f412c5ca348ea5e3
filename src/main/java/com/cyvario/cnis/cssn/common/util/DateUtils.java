package com.cyvario.cnis.cssn.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * Formats a date with the given pattern, e.g. "yyyy/MM/dd".
	 */
	public static String getDate2Str(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
