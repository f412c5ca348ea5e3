// A working replacement for the JDK's removed com.sun.image.codec.jpeg.JPEGEncodeParam, written
// from its callers: the quality (0..1) a JPEGImageEncoder writes with.
package com.sun.image.codec.jpeg;

public interface JPEGEncodeParam {

	void setQuality(float quality, boolean forceBaseline);
}
