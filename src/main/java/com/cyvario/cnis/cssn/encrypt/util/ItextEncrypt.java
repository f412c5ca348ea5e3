package com.cyvario.cnis.cssn.encrypt.util;

import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stamps text watermarks onto an existing PDF with iText and writes the result to a new file:
 * the comma-separated parts of the first watermark as lines at the top of every page, those of
 * the second as lines up the left edge. Text uses the standard Helvetica font.
 */
public class ItextEncrypt {

	public static void generateWaterTempPdf(InputStream from, String tempPath, String watermark1, String watermark2)
			throws Exception {
		PdfReader reader = new PdfReader(from);
		FileOutputStream out = new FileOutputStream(tempPath);
		try {
			PdfStamper stamper = new PdfStamper(reader, out);
			BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
			for (int page = 1; page <= reader.getNumberOfPages(); page++) {
				Rectangle size = reader.getPageSizeWithRotation(page);
				PdfContentByte over = stamper.getOverContent(page);
				over.beginText();
				over.setFontAndSize(font, 8);
				if (watermark1 != null) {
					String[] lines = watermark1.split(",");
					for (int i = 0; i < lines.length; i++) {
						over.showTextAligned(Element.ALIGN_CENTER, lines[i], (size.getLeft() + size.getRight()) / 2,
								size.getTop() - 12 - 10 * i, 0);
					}
				}
				if (watermark2 != null) {
					String[] lines = watermark2.split(",");
					for (int i = 0; i < lines.length; i++) {
						over.showTextAligned(Element.ALIGN_LEFT, lines[i], size.getLeft() + 12 + 10 * i,
								size.getBottom() + 15, 90);
					}
				}
				over.endText();
			}
			stamper.close();
		} finally {
			out.close();
			reader.close();
		}
	}
}
