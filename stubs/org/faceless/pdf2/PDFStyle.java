// A working replacement for the BFO PDF library's PDFStyle, written from its callers: the font,
// size and alignment text is drawn with. The alignment numbers are iText's (Element.ALIGN_*:
// 0 left, 1 centre, 2 right; others left).
package org.faceless.pdf2;

public class PDFStyle {

	PDFFont font;
	float size = 12;
	int align;

	public void setFont(PDFFont font, float size) {
		this.font = font;
		this.size = size;
	}

	public void setTextAlign(int align) {
		this.align = align;
	}
}
