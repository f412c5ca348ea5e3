package com.cyvario.cnis.cssn.search.util;

/**
 * A record that CSVGenerator can write: its header line (with line end) and its data line.
 */
public interface ICSVFormat {
	public String toCSVColumn();

	public String toCSV();
}
