package com.cyvario.cnis.cssn.search.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * Writes a CSV file from a vector whose first element is the record count and whose other
 * elements are ICSVFormat records: the first record's header line, then one line per record.
 */
public class CSVGenerator {
	private String fileName;

	public CSVGenerator(String fileName) {
		this.fileName = fileName;
	}

	public void writeCSVFile(Vector records) throws IOException {
		CSVLib lib = new CSVLib();
		Writer out = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
		try {
			for (int i = 1; i < records.size(); i++) {
				ICSVFormat record = (ICSVFormat) records.get(i);
				if (i == 1) {
					out.write(record.toCSVColumn());
				}
				out.write(record.toCSV());
				out.write(lib.getLineEnd());
			}
		} finally {
			out.close();
		}
	}
}
