package com.obvivik.swift.transcoder;

import flash.swf.tags.DefineBits;
import flash.swf.tags.DefineBitsLossless;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Turns an image with alpha into a DefineBitsJPEG3 (JPEG plus alpha) or a DefineBitsLossless2.
 */
public class LosslessImageTranscoder extends Transcoder {
	public DefineBits getImage(InputStream in, boolean compression, int quality) throws IOException {
		BufferedImage image = ImageIO.read(in);
		int w = image.getWidth(), h = image.getHeight();
		int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
		DefineBits tag;
		if (compression) {
			// Copied to ARGB so that colour-mapped and grey images also have bands 0 to 2 as RGB.
			BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			rgb.setRGB(0, 0, w, h, argb, 0, w);
			tag = new DefineBits(35);
			tag.data = JPGTranscoder.saveImageAsJPG(rgb, quality);
			byte[] alpha = new byte[argb.length];
			for (int i = 0; i < argb.length; i++) {
				alpha[i] = (byte) (argb[i] >>> 24);
			}
			tag.alphaData = zip(alpha);
		} else {
			// Format 5: A, R, G, B per pixel, the colours premultiplied by alpha.
			DefineBitsLossless lossless = new DefineBitsLossless(36);
			lossless.format = 5;
			byte[] b = new byte[argb.length * 4];
			for (int i = 0; i < argb.length; i++) {
				int a = argb[i] >>> 24;
				b[i * 4] = (byte) a;
				for (int c = 1; c < 4; c++) {
					b[i * 4 + c] = (byte) ((argb[i] >> (24 - c * 8) & 0xff) * a / 255);
				}
			}
			lossless.data = zip(b);
			tag = lossless;
		}
		tag.width = w;
		tag.height = h;
		return tag;
	}
}
