// A plain stand-in for the native Han Xin barcode encoder JavaBridge.JniSolarisEncode, written
// from its callers (the native library cannot be had). InvokeCEncode() writes
// <bmpPath><fileName>.bmp: the GBK bytes of the message as a square black-and-white module grid
// (with a one-module quiet zone, each module pixels wide). It is not a Han Xin symbol. Returns 0
// on success, -1 when the message is empty or longer than 7827 bytes, -2 when it cannot be put
// into GBK, -4 when the image cannot be written.
package JavaBridge;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.CharBuffer;

import javax.imageio.ImageIO;

public class JniSolarisEncode {

	private String message;
	private String fileName;
	private String bmpPath;
	private int pixels = 1;

	public void setMessage(String message) { this.message = message; }

	public void setFileName(String fileName) { this.fileName = fileName; }

	public void setBmpPath(String bmpPath) { this.bmpPath = bmpPath; }

	public void setPixels(int pixels) { this.pixels = pixels; }

	public int InvokeCEncode() {
		if (message == null || message.length() == 0) return -1;
		byte[] data;
		try {
			ByteBuffer bb = Charset.forName("GBK").newEncoder().encode(CharBuffer.wrap(message));
			data = new byte[bb.remaining()];
			bb.get(data);
		} catch (CharacterCodingException e) {
			return -2;
		}
		if (data.length > 7827) return -1;
		int side = (int) Math.ceil(Math.sqrt(data.length * 8.0));
		int px = Math.max(1, pixels);
		int dim = (side + 2) * px;
		BufferedImage img = new BufferedImage(dim, dim, BufferedImage.TYPE_BYTE_BINARY);
		for (int y = 0; y < dim; y++) for (int x = 0; x < dim; x++) img.setRGB(x, y, 0xFFFFFF);
		for (int bit = 0; bit < data.length * 8; bit++) {
			if ((data[bit / 8] >> (7 - bit % 8) & 1) == 0) continue;
			int mx = (bit % side + 1) * px, my = (bit / side + 1) * px;
			for (int y = 0; y < px; y++) for (int x = 0; x < px; x++) img.setRGB(mx + x, my + y, 0);
		}
		try {
			return ImageIO.write(img, "bmp", new File(bmpPath, fileName + ".bmp")) ? 0 : -4;
		} catch (Exception e) {
			return -4;
		}
	}
}
