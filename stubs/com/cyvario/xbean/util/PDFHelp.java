// Working replacement for the xbean framework's PDFHelp (written from its callers), through
// iText: copies a PDF file to a stream with the licence line stamped at the top of every page and
// the two footer lines at the bottom. The standard Helvetica font is used (no CJK font ships
// here), so characters outside it are left out of the stamp.
package com.cyvario.xbean.util;

import java.io.OutputStream;

import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

public class PDFHelp {

    public void printNew(String fileName, String license, String bottom, String bottom1,
            OutputStream out) throws Exception {
        PdfReader reader = new PdfReader(fileName);
        PdfStamper stamper = new PdfStamper(reader, out);
        BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            Rectangle size = reader.getPageSizeWithRotation(page);
            float middle = (size.getLeft() + size.getRight()) / 2;
            PdfContentByte over = stamper.getOverContent(page);
            over.beginText();
            over.setFontAndSize(font, 8);
            show(over, license, middle, size.getTop() - 15);
            show(over, bottom1, middle, size.getBottom() + 20);
            show(over, bottom, middle, size.getBottom() + 10);
            over.endText();
        }
        stamper.close();
        reader.close();
    }

    private static void show(PdfContentByte over, String text, float x, float y) {
        if (text != null && text.length() > 0) {
            over.showTextAligned(Element.ALIGN_CENTER, text, x, y, 0);
        }
    }
}
