package com.cyvario.cnis.cssn.search.util;

/**
 * The CSV punctuation: quotation mark, field separator, line end, and the quoting of a value.
 */
public class CSVLib {
	public String getQuotation() {
		return "\"";
	}

	public String getSeparator() {
		return ",";
	}

	public String getLineEnd() {
		return "\r\n";
	}

	/**
	 * Doubles each quotation mark, so the value can stand between quotes.
	 */
	public String changeStringToCSV(String value) {
		return value == null ? "" : value.replace(getQuotation(), getQuotation() + getQuotation());
	}
}
