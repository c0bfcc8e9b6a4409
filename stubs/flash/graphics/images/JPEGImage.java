// Stand-in for the Flex SDK class flash.graphics.images.JPEGImage: a JPEG file and its frame size.
package flash.graphics.images;

import java.io.IOException;
import java.io.InputStream;

public class JPEGImage {
	private byte[] data;
	private int width, height;

	public JPEGImage(InputStream in, long length) throws IOException {
		data = in.readNBytes((int) length);
		// Walk the segments after SOI to the first SOFn (C0-CF but for DHT C4, JPG C8 and DAC CC).
		for (int p = 2; p + 8 < data.length; p += 2 + u16(p + 2)) {
			int m = data[p + 1] & 0xff;
			if (m >= 0xc0 && m <= 0xcf && m != 0xc4 && m != 0xc8 && m != 0xcc) {
				height = u16(p + 5);
				width = u16(p + 7);
				break;
			}
		}
	}

	private int u16(int p) {
		return (data[p] & 0xff) << 8 | data[p + 1] & 0xff;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The JPEG file itself, as DefineBitsJPEG2 carries it. */
	public byte[] getData() {
		return data;
	}

	public void dispose() {
		data = null;
	}
}
