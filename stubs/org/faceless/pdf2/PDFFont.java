// A working replacement for the BFO PDF library's font base class, written from its callers'
// use of StandardFont and StandardCJKFont: holds the iText font that draws the text.
package org.faceless.pdf2;

import com.lowagie.text.pdf.BaseFont;

public abstract class PDFFont {

	final BaseFont font;

	PDFFont(String name) {
		try {
			font = BaseFont.createFont(name, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
		} catch (Exception e) {
			throw new IllegalArgumentException(name, e);
		}
	}
}
