// A working replacement for the BFO PDF library's PDF class, written from its callers, through
// iText 2.1.7: a PDF read by PDFReader whose pages can be drawn on (PDFPage); render() writes the
// original pages with the drawings stamped over them. setLicenseKey only records the key: this
// replacement needs no key and adds no evaluation mark.
package org.faceless.pdf2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

public class PDF {

	private static String licenseKey;

	private final PdfReader reader;
	private final List<PDFPage> pages = new ArrayList<PDFPage>();

	public PDF(PDFReader in) {
		this.reader = in.reader;
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			pages.add(new PDFPage(reader.getPageSizeWithRotation(i)));
		}
	}

	public static void setLicenseKey(String key) {
		licenseKey = key;
	}

	/** The page at the zero-based index. */
	public PDFPage getPage(int index) {
		return pages.get(index);
	}

	public void render(OutputStream out) throws IOException {
		try {
			PdfStamper stamper = new PdfStamper(reader, out);
			for (int i = 0; i < pages.size(); i++) {
				pages.get(i).drawOn(stamper.getOverContent(i + 1));
			}
			stamper.close();
		} catch (DocumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
