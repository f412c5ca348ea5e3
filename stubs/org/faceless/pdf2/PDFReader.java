// A working replacement for the BFO PDF library's PDFReader, written from its callers: reads a
// PDF from a stream through iText.
package org.faceless.pdf2;

import java.io.IOException;
import java.io.InputStream;

import com.lowagie.text.pdf.PdfReader;

public class PDFReader {

	final PdfReader reader;

	public PDFReader(InputStream in) throws IOException {
		reader = new PdfReader(in);
	}
}
