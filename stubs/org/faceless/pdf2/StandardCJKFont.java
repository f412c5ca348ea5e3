// A working replacement for the BFO PDF library's StandardCJKFont, written from its callers. No
// CJK font ships with this build (iText's Asian font pack is not used), so the text is drawn in
// Helvetica and characters outside it are left out; the font number and style are not used.
package org.faceless.pdf2;

import com.lowagie.text.pdf.BaseFont;

public class StandardCJKFont extends PDFFont {

	public StandardCJKFont(int font, int style) {
		super(BaseFont.HELVETICA);
	}
}
