// A working replacement for the BFO PDF library's StandardFont, written from its callers: one of
// the 14 standard PDF fonts, chosen by number (0 Courier ... 13 ZapfDingbats, iText's order).
package org.faceless.pdf2;

import com.lowagie.text.pdf.BaseFont;

public class StandardFont extends PDFFont {

	private static final String[] NAMES = { BaseFont.COURIER, BaseFont.COURIER_BOLD, BaseFont.COURIER_OBLIQUE,
			BaseFont.COURIER_BOLDOBLIQUE, BaseFont.HELVETICA, BaseFont.HELVETICA_BOLD, BaseFont.HELVETICA_OBLIQUE,
			BaseFont.HELVETICA_BOLDOBLIQUE, BaseFont.TIMES_ROMAN, BaseFont.TIMES_BOLD, BaseFont.TIMES_ITALIC,
			BaseFont.TIMES_BOLDITALIC, BaseFont.SYMBOL, BaseFont.ZAPFDINGBATS };

	public StandardFont(int font) {
		super(NAMES[font]);
	}
}
