// A working replacement for the JDK's removed com.sun.image.codec.jpeg.JPEGImageEncoder, written
// from its callers: JPEGCodec.createJPEGEncoder gives one that writes through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {

	JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image);

	void setJPEGEncodeParam(JPEGEncodeParam param);

	void encode(BufferedImage image, JPEGEncodeParam param) throws IOException;
}
