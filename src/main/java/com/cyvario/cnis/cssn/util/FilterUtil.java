/*
 * Two string screens for request input. validateChar reports whether the text contains any of a
 * fixed list of SQL and shell fragments. replaceChar escapes ampersands and angle brackets as hex
 * character references and breaks script URL prefixes.
 */
package com.cyvario.cnis.cssn.util;

public class FilterUtil {
	public FilterUtil() {
	}

	public static boolean validateChar(String string) throws Exception {
		boolean flag = false;// 如果是是合法，不含危险字符，返回false

		if ((string == null) || "".equals(string) || "null".equals(string)) {
			return flag;
		} else {
			String keyStr = "net user#xp_cmdshell#/add#exec master.dbo.xp_cmdshell#net localgroup administrators"
					+ "#Asc#'#:#\"#delete from#drop table#from#and"
					+ "#exec#insert#select#delete#update#count"
					+ "#*#%#chr#mid#master#truncate#char#declare";
			String[] str = keyStr.split("#");
			for (int i = 0; i < str.length; i++) {
				// Matching is a case-sensitive substring test, so "selection" is flagged while
				// "SELECT" is not; the first hit returns true.
				if (string.indexOf(str[i]) > -1) {
					flag = true;
					break;
				}
			}
			return flag;
		}
	}

	public static String replaceChar(String string) throws Exception {
		// Empty input and the literal text null give null rather than the input.
		if ((string == null) || "".equals(string) || "null".equals(string)) {
			return null;
		} else {
			String newStr = string;
			// & 须先替换，否则会把后面生成的实体再次转义
			if (newStr.indexOf("&") > -1) {
				newStr = newStr.replace("&", "&#x26;");
			}
			if (newStr.indexOf("<") > -1) {
				newStr = newStr.replace("<", "&#x3C;");
			}
			if (newStr.indexOf(">") > -1) {
				newStr = newStr.replace(">", "&#x3E;");
			}
			if (newStr.indexOf("javascript:") > -1) {
				// The ASCII colon becomes a full-width colon, so the prefix no longer reads as a
				// URL scheme.
				newStr = newStr.replace("javascript:", "javascript：");
			}
			if (newStr.indexOf("jscript:") > -1) {
				newStr = newStr.replace("jscript:", "jscript：");
			}
			if (newStr.indexOf("vbscript:") > -1) {
				newStr = newStr.replace("vbscript:", "vbscript：");
			}
			return newStr;
		}
	}

	public static void main(String[] str) {
		String test = "11";
		try {
			System.out.println(test);
			System.out.println(validateChar(test));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
