// A working replacement for the JDK's removed com.sun.image.codec.jpeg.JPEGCodec, written from
// its callers: makes a JPEG encoder that writes through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new Encoder(out);
	}

	private static class Param implements JPEGEncodeParam {
		float quality = 0.75f;

		/**
		 * The forceBaseline argument is ignored in this stub, unlike the JDK's com.sun codec,
		 * where true limits quantization tables to baseline values; only the quality is kept.
		 */
		public void setQuality(float quality, boolean forceBaseline) {
			this.quality = quality;
		}
	}

	private static class Encoder implements JPEGImageEncoder {
		private final OutputStream out;
		private JPEGEncodeParam param = new Param();

		Encoder(OutputStream out) {
			this.out = out;
		}

		public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
			return new Param();
		}

		public void setJPEGEncodeParam(JPEGEncodeParam param) {
			this.param = param;
		}

		public void encode(BufferedImage image, JPEGEncodeParam p) throws IOException {
			ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
			ImageWriteParam wp = writer.getDefaultWriteParam();
			wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			wp.setCompressionQuality(((Param) (p != null ? p : param)).quality);
			ImageOutputStream ios = ImageIO.createImageOutputStream(out);
			try {
				writer.setOutput(ios);
				writer.write(null, new IIOImage(image, null, null), wp);
			} finally {
				ios.flush();
				writer.dispose();
			}
		}
	}
}
