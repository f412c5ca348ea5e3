// A working replacement for the BFO PDF library's PDFPage, written from its callers: a page of a
// PDF read from a file; the drawing calls are kept in order and played onto the page's content
// when the PDF is rendered (coordinates in points from the bottom left corner).
package org.faceless.pdf2;

import java.util.ArrayList;
import java.util.List;

import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;

public class PDFPage {

	private interface Op {
		void draw(PdfContentByte cb) throws Exception;
	}

	private final Rectangle size;
	private final List<Op> ops = new ArrayList<Op>();
	private PDFStyle style = new PDFStyle();

	PDFPage(Rectangle size) {
		this.size = size;
	}

	public float getWidth() {
		return size.getWidth();
	}

	public float getHeight() {
		return size.getHeight();
	}

	public void save() {
		ops.add(new Op() {
			public void draw(PdfContentByte cb) { cb.saveState(); }
		});
	}

	public void restore() {
		ops.add(new Op() {
			public void draw(PdfContentByte cb) { cb.restoreState(); }
		});
	}

	public void setStyle(PDFStyle style) {
		this.style = style;
	}

	/** Draws the image stretched into the box with corners (x1,y1) and (x2,y2). */
	public void drawImage(final PDFImage img, final float x1, final float y1, final float x2, final float y2) {
		ops.add(new Op() {
			public void draw(PdfContentByte cb) throws Exception {
				Image i = Image.getInstance(img.image);
				i.scaleAbsolute(Math.abs(x2 - x1), Math.abs(y2 - y1));
				i.setAbsolutePosition(Math.min(x1, x2), Math.min(y1, y2));
				cb.addImage(i);
			}
		});
	}

	public void drawText(final String text, final float x, final float y) {
		final PDFStyle s = style;
		ops.add(new Op() {
			public void draw(PdfContentByte cb) {
				int align = s.align == Element.ALIGN_CENTER || s.align == Element.ALIGN_RIGHT ? s.align : Element.ALIGN_LEFT;
				cb.beginText();
				cb.setFontAndSize(s.font != null ? s.font.font : new StandardFont(4).font, s.size);
				cb.showTextAligned(align, text, x, y, 0);
				cb.endText();
			}
		});
	}

	void drawOn(PdfContentByte cb) {
		for (Op op : ops) {
			try {
				op.draw(cb);
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
	}
}
