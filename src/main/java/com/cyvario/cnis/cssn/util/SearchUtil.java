package com.cyvario.cnis.cssn.util;

/**
 * Tells what kind of characters a search keyword holds, so the search can pick the fields it
 * looks in.
 */
public class SearchUtil {

	/** true when the string holds at least one Chinese character */
	public static boolean isChinese(String str) {
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/** true when the string holds only Latin letters and blanks */
	public static boolean isEnglish(String str) {
		return str != null && str.matches("[A-Za-z ]+");
	}

	/** true when the string holds only digits and Latin letters */
	public static boolean isNumOrLetter(String str) {
		return str != null && str.matches("[0-9A-Za-z]+");
	}

	/** true when the string holds at least one digit */
	public static boolean findExistNum(String str) {
		return str != null && str.matches(".*[0-9].*");
	}

	/** true when the string holds at least one Latin letter */
	public static boolean findExistChar(String str) {
		return str != null && str.matches(".*[A-Za-z].*");
	}

	/** true when the string holds a character that a standard number uses besides digits */
	public static boolean findExistCharInA100(String str) {
		return str != null && str.matches(".*[A-Za-z/\\-.].*");
	}
}
