/*
 * Wraps a JPEG input stream as a DefineBits tag holding the width, height and data that JPEGImage
 * reads from it. When quality lies strictly between 0 and 100, getImage first decodes the image
 * and re-encodes it through saveImageAsJPG; otherwise the stream's bytes are used as they are.
 * saveImageAsJPG clamps quality to 0..100, takes the first registered "jpg" writer and writes a
 * 24-bit RGB image at that explicit compression quality into a byte array.
 */
package com.obvivik.swift.transcoder;

import flash.graphics.images.JPEGImage;
import flash.swf.tags.DefineBits;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;

/**
 * jpg 转换代码
 * 
 */
public class JPGTranscoder extends Transcoder {
	public DefineBits getImage(InputStream in, int quality) {
		try {
			InputStream inputStream = in;

			// Quality 0, 100 or the unset value -1 skips re-encoding, while 75, for example,
			// re-encodes at 0.75.
			if (quality > 0 && quality < 100) {
				BufferedImage bufferedImage = ImageIO.read(inputStream);
				byte[] jpgBytes = saveImageAsJPG(bufferedImage, quality);
				inputStream = new ByteArrayInputStream(jpgBytes);
			}

			// After re-encoding, available() on the byte-array stream equals the whole JPEG
			// length.
			JPEGImage jpegImage = new JPEGImage(inputStream,
					inputStream.available());
			DefineBits ret = new DefineBits(21);
			ret.width = jpegImage.getWidth();
			ret.height = jpegImage.getHeight();
			ret.data = jpegImage.getData();
			// Width, height and data are read before dispose, so the tag keeps them.
			jpegImage.dispose();
			return ret;
		} catch (Exception e) {
			throw new RuntimeException("Cannot transcode the JPEG image", e);
		}
	}

	public static byte[] saveImageAsJPG(BufferedImage bufferedImage, int quality)
			throws IOException {

		ByteArrayOutputStream ostream = new ByteArrayOutputStream();

		if (quality < 0) {
			quality = 0;
		} else if (quality > 100) {
			quality = 100;
		}
		// For example, 80 becomes 0.8f, the scale setCompressionQuality expects.
		float fquality = (float) quality / 100;

		ImageWriter writer = null;
		Iterator<ImageWriter> iter = ImageIO
				.getImageWritersByFormatName("jpg");
		if (iter.hasNext()) {
			writer = iter.next();
		} else {
			throw new AssertionError("No image writer provided for format 'jpg'");
		}

		ImageOutputStream ios = ImageIO.createImageOutputStream(ostream);
		writer.setOutput(ios);

		ImageWriteParam iwparam = new JPEGImageWriteParam(Locale.getDefault());

		// The masks take the red, green and blue bytes of a packed pixel, so the destination type
		// has no alpha.
		ColorModel colorModel = new DirectColorModel(24, 0xff << 16, 0xff << 8,
				0xff);
		ImageTypeSpecifier imageTypeSpecifier = new ImageTypeSpecifier(
				colorModel, colorModel.createCompatibleSampleModel(1, 1));

		iwparam.setDestinationType(imageTypeSpecifier);

		// Only the first three bands are written, which leaves out a fourth alpha band of an ARGB
		// source.
		iwparam.setSourceBands(new int[] { 0, 1, 2 });
		iwparam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);

		iwparam.setCompressionQuality(fquality);

		try {
			writer.write(null, new IIOImage(bufferedImage, null, null), iwparam);
			ios.flush();
		} finally {
			writer.dispose();
			ios.close();
		}

		return ostream.toByteArray();
	}
}
