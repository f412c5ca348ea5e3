package com.cyvario.cnis.cssn.util;

/**
 * Trims a search condition and reduces each run of blanks (full-width blanks too) to one space.
 */
public class RemoveSpaces {

	public static String removeSpace(String str) {
		if (str == null) {
			return null;
		}
		return str.replace('\u3000', ' ').trim().replaceAll("\\s+", " ");
	}
}
