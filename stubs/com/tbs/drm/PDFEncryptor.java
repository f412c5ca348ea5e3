// A working replacement for the DRM encryptor SDK's PDFEncryptor, written from its callers, doing
// the work through iText 2.1.7. encrypt() stamps the text watermarks and image seals that were
// added onto the pages of a copy of the source PDF and protects the copy with standard 128-bit
// PDF encryption: it opens without a password, and only the permissions switched on are granted
// (copy, print, select text -> screen readers, save as -> assembly and form fill, modify -> content
// and annotations). The authentication mode, its server and the time limit go into the document
// information (DrmAuthMode, DrmAuthServer, DrmStartDate, DrmDays), as no reader of this SDK's
// licence scheme exists here. Positions follow the callers' keys: 0 left top, 1 right top,
// 2 centre, 3 left bottom, 4 right bottom, 5 left centre, 6 top centre, 7 right centre,
// 8 bottom centre, moved by the offsets (points). Text uses the standard Helvetica font, so
// characters outside it are left out. The output folder is made when missing. Returns 1 on
// success, a negative number otherwise.
package com.tbs.drm;

import java.awt.Color;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

public class PDFEncryptor {

	private static class Mark {
		String text;
		String image;
		int size;
		int angle;
		int pos;
		int opacity;
		int dx;
		int dy;
		boolean under;
		String page;
	}

	private String configFile;
	private String authServer;
	private int authMode = 100;
	private String startDate;
	private int days;
	private boolean copy, print, saveas, select, modify, watermark, seal;
	private List<Mark> marks = new ArrayList<Mark>();

	public void setEncryptConfigFile(String file) { configFile = file; }

	public void setAuthServer(String server) { authServer = server; }

	public void setAuthMode(int mode) { authMode = mode; }

	public void setTimeLimit(String start, int days) { startDate = start; this.days = days; }

	public void enableCopy(boolean b) { copy = b; }

	public void enablePrint(boolean b) { print = b; }

	public void enableSaveas(boolean b) { saveas = b; }

	public void enableSelectText(boolean b) { select = b; }

	public void enableModify(boolean b) { modify = b; }

	public void useWatermark(boolean b) { watermark = b; }

	public void useSeal(boolean b) { seal = b; }

	/** Text watermark: font size, angle (degrees), position key, opacity (%), colour (unused), offsets; every page. */
	public void addWatermark(String text, int size, int angle, int pos, int opacity, int color, int dx, int dy) {
		addWatermark(text, size, angle, pos, opacity, color, dx, dy, 2, null);
	}

	/** As above on one page (number as text); layer 1 puts it under the page content, others over it. */
	public void addWatermark(String text, int size, int angle, int pos, int opacity, int color, int dx, int dy,
			int layer, String page) {
		Mark m = mark(pos, opacity, dx, dy, layer, page);
		m.text = text;
		m.size = size;
		m.angle = angle;
		marks.add(m);
	}

	/** Image seal: image file, position key, size (% of the image), offsets; every page. */
	public void addSeal(String image, int pos, int scale, int dx, int dy) {
		addSeal(image, pos, scale, dx, dy, 0, 2, null);
	}

	/** As above, turned by angle degrees, on the given page only (null: every page). */
	public void addSeal(String image, int pos, int scale, int dx, int dy, int angle, int layer, String page) {
		Mark m = mark(pos, 100, dx, dy, layer, page);
		m.image = image;
		m.size = scale;
		m.angle = angle;
		marks.add(m);
	}

	private static Mark mark(int pos, int opacity, int dx, int dy, int layer, String page) {
		Mark m = new Mark();
		m.pos = pos;
		m.opacity = opacity;
		m.dx = dx;
		m.dy = dy;
		m.under = layer == 1;
		m.page = page;
		return m;
	}

	public int encrypt(String from, String to) {
		PdfReader reader;
		try {
			reader = new PdfReader(from);
		} catch (Exception e) {
			return -1;
		}
		try {
			FileOutputStream out = open(to);
			try {
				PdfStamper stamper = new PdfStamper(reader, out);
				byte[] owner = new byte[16];
				new SecureRandom().nextBytes(owner);
				stamper.setEncryption(null, owner, permissions(), PdfWriter.STANDARD_ENCRYPTION_128);
				BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
				for (int p = 1; p <= reader.getNumberOfPages(); p++) {
					for (Mark m : marks) {
						if (m.page != null && !m.page.trim().equals(String.valueOf(p))) continue;
						if (m.text != null && watermark) {
							stampText(stamper, reader, p, m, font);
						} else if (m.image != null && seal) {
							stampImage(stamper, reader, p, m);
						}
					}
				}
				HashMap<String, String> info = reader.getInfo();
				info.put("DrmAuthMode", String.valueOf(authMode));
				if (authServer != null) info.put("DrmAuthServer", authServer);
				if (startDate != null) {
					info.put("DrmStartDate", startDate);
					info.put("DrmDays", String.valueOf(days));
				}
				stamper.setMoreInfo(info);
				stamper.close();
			} finally {
				out.close();
				reader.close();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
	}

	private int permissions() {
		int p = 0;
		if (copy) p |= PdfWriter.ALLOW_COPY;
		if (print) p |= PdfWriter.ALLOW_PRINTING;
		if (select) p |= PdfWriter.ALLOW_SCREENREADERS;
		if (saveas) p |= PdfWriter.ALLOW_ASSEMBLY | PdfWriter.ALLOW_FILL_IN;
		if (modify) p |= PdfWriter.ALLOW_MODIFY_CONTENTS | PdfWriter.ALLOW_MODIFY_ANNOTATIONS;
		return p;
	}

	private static PdfContentByte layer(PdfStamper stamper, int page, Mark m) {
		PdfContentByte cb = m.under ? stamper.getUnderContent(page) : stamper.getOverContent(page);
		cb.saveState();
		PdfGState gs = new PdfGState();
		gs.setFillOpacity(m.opacity / 100f);
		cb.setGState(gs);
		return cb;
	}

	private static float[] place(Rectangle page, float w, float h, Mark m) {
		float x = page.getLeft(), y = page.getBottom();
		float cx = (page.getWidth() - w) / 2, cy = (page.getHeight() - h) / 2;
		float right = page.getWidth() - w, top = page.getHeight() - h;
		float[][] at = { { 0, top }, { right, top }, { cx, cy }, { 0, 0 }, { right, 0 }, { 0, cy }, { cx, top },
				{ right, cy }, { cx, 0 } };
		float[] a = m.pos >= 0 && m.pos < at.length ? at[m.pos] : at[0];
		return new float[] { x + a[0] + m.dx, y + a[1] + m.dy };
	}

	private static void stampText(PdfStamper stamper, PdfReader reader, int page, Mark m, BaseFont font) {
		if (m.text == null || m.text.length() == 0) return;
		float w = font.getWidthPoint(m.text, m.size);
		float[] xy = place(reader.getPageSizeWithRotation(page), w, m.size, m);
		PdfContentByte cb = layer(stamper, page, m);
		cb.setColorFill(Color.GRAY);
		cb.beginText();
		cb.setFontAndSize(font, m.size);
		cb.showTextAligned(Element.ALIGN_LEFT, m.text, xy[0], xy[1], m.angle);
		cb.endText();
		cb.restoreState();
	}

	private static void stampImage(PdfStamper stamper, PdfReader reader, int page, Mark m) throws Exception {
		Image img = Image.getInstance(m.image);
		img.scalePercent(m.size);
		img.setRotationDegrees(m.angle);
		float[] xy = place(reader.getPageSizeWithRotation(page), img.getScaledWidth(), img.getScaledHeight(), m);
		img.setAbsolutePosition(xy[0], xy[1]);
		PdfContentByte cb = layer(stamper, page, m);
		cb.addImage(img);
		cb.restoreState();
	}

	/** Copies the pages named by range ("start-end") into a new file; 1 on success. */
	public int getPartsOfPDF(String from, String to, String range) {
		try {
			PdfReader reader = new PdfReader(from);
			reader.selectPages(range);
			if (reader.getNumberOfPages() == 0) {
				reader.close();
				return -1;
			}
			FileOutputStream out = open(to);
			try {
				new PdfStamper(reader, out).close();
			} finally {
				out.close();
				reader.close();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
	}

	private static FileOutputStream open(String to) throws java.io.IOException {
		java.io.File parent = new java.io.File(to).getAbsoluteFile().getParentFile();
		parent.mkdirs();
		return new FileOutputStream(to);
	}

	/** Forgets every setting, watermark and seal. */
	public void clear() {
		configFile = null;
		authServer = null;
		authMode = 100;
		startDate = null;
		days = 0;
		copy = print = saveas = select = modify = watermark = seal = false;
		marks.clear();
	}
}
