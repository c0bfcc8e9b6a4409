package com.obvivik.swift.transcoder;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Reads a PNG or GIF and gives what a colour-mapped DefineBitsLossless carries.
 */
public class ImageEncoder {
	private BufferedImage image;

	public ImageEncoder(InputStream in) throws IOException {
		image = ImageIO.read(in);
	}

	/** 3 for a colour-mapped image, else 5. */
	public int getColorFormat() {
		return image.getColorModel() instanceof IndexColorModel ? 3 : 5;
	}

	/** The colour table of a colour-mapped image, one int per entry (alpha in the top byte is ignored). */
	public int[] getColorData() {
		IndexColorModel model = (IndexColorModel) image.getColorModel();
		int[] rgb = new int[model.getMapSize()];
		model.getRGBs(rgb);
		return rgb;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Format 3 only: the RGB colour table, then the pixel indices in rows padded to 32 bits, zlib-compressed. */
	public byte[] getZipImageData() throws IOException {
		int[] rgb = getColorData();
		int w = getWidth(), row = (w + 3) & ~3, table = rgb.length * 3;
		byte[] b = new byte[table + row * getHeight()];
		for (int i = 0; i < rgb.length; i++) {
			b[i * 3] = (byte) (rgb[i] >> 16);
			b[i * 3 + 1] = (byte) (rgb[i] >> 8);
			b[i * 3 + 2] = (byte) rgb[i];
		}
		for (int y = 0; y < getHeight(); y++) {
			for (int x = 0; x < w; x++) {
				b[table + y * row + x] = (byte) image.getRaster().getSample(x, y, 0);
			}
		}
		return Transcoder.zip(b);
	}
}
