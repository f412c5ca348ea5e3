// A working replacement for the BFO PDF library's PDFImage, written from its callers: an image
// (JPEG, PNG, GIF, BMP ...) read from a stream through iText.
package org.faceless.pdf2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.lowagie.text.Image;

public class PDFImage {

	final Image image;

	public PDFImage(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
		try {
			image = Image.getInstance(buf.toByteArray());
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}
}
