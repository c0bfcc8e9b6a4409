/*
 * Checks which SWF bitmap tag an image asset becomes and decodes that tag's body by hand. run
 * writes the image as a PNG, builds a SWF through SwfReader.build with a BitmapDataType and
 * returns the body of the one tag with the expected code. Each test then reads the format byte,
 * the u16 fields and the zlib data that SwfReader.inflate unpacks.
 */
package com.obvivik.swift.transcoder;

import static org.junit.Assert.*;

import com.obvivik.swift.SwfReader;
import com.obvivik.swift.types.BitmapDataType;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTranscoderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void colourMappedPngIsTag20() throws Exception {
		// Palette entry 0 is red (255, 0, 0) and entry 1 is green (0, 255, 0), since byte -1 is
		// 255.
		IndexColorModel cm = new IndexColorModel(8, 2, new byte[] { -1, 0 }, new byte[] { 0, -1 }, new byte[] { 0, 0 });
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_BYTE_INDEXED, cm);
		// Sets row-major indices for the 3 x 2 image: row 0 is 0 1 1 and row 1 is 1 0 0.
		img.getRaster().setSamples(0, 0, 3, 2, 0, new int[] { 0, 1, 1, 1, 0, 0 });
		byte[] b = run(img, false, 20);
		// The body starts with a two-byte character id, so b[2] is the format byte; 3 means
		// colour-mapped.
		assertEquals(3, b[2]);
		// Packs width 3 and height 2 into one int so a single assert checks both.
		assertEquals(3 | 2 << 16, SwfReader.u16(b, 3) | SwfReader.u16(b, 5) << 16); // width, height
		byte[] data = SwfReader.inflate(Arrays.copyOfRange(b, 8, b.length));
		// b[7] holds the palette size minus one and each entry is three RGB bytes, so two colours
		// give (1 + 1) * 3 = 6.
		int table = ((b[7] & 0xff) + 1) * 3;
		assertArrayEquals(new byte[] { -1, 0, 0, 0, -1, 0 }, Arrays.copyOf(data, 6));
		// Each row is padded to a multiple of 4 bytes, so three indices plus one zero byte per row
		// give 0 1 1 0 | 1 0 0 0.
		assertArrayEquals(new byte[] { 0, 1, 1, 0, 1, 0, 0, 0 }, Arrays.copyOfRange(data, table, data.length));
	}

	@Test
	public void pngWithAlphaIsTag36Premultiplied() throws Exception {
		byte[] b = run(argbImage(), false, 36);
		assertEquals(5, b[2]);
		assertEquals(2, SwfReader.u16(b, 3));
		// Each colour is scaled by alpha / 255. For 0x80ff8040, 255 * 128 / 255 = 128 and 0x80 *
		// 128 / 255 ≈ 64. The clear pixel becomes all zeros. Format 5 has no palette, so the zlib
		// data starts at byte 7.
		assertArrayEquals(new byte[] { -1, 16, 32, 48, -128, -128, 64, 32, 0, 0, 0, 0, 64, 8, 16, 32 },
				SwfReader.inflate(Arrays.copyOfRange(b, 7, b.length)));
	}

	@Test
	public void compressedPngIsTag35WithAlpha() throws Exception {
		byte[] b = run(argbImage(), true, 35);
		// Bytes 2 to 5 hold the little-endian length of the JPEG data, which starts at byte 6.
		int offset = SwfReader.u16(b, 2) | SwfReader.u16(b, 4) << 16;
		BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream(b, 6, offset));
		assertEquals(2, jpeg.getWidth());
		// Alpha follows the JPEG as one zlib byte per pixel in row order: 0xff, 0x80, 0x00, 0x40.
		assertArrayEquals(new byte[] { -1, -128, 0, 64 }, SwfReader.inflate(Arrays.copyOfRange(b, 6 + offset, b.length)));
	}

	/** 2 x 2: opaque, half, clear and quarter alpha. */
	private static BufferedImage argbImage() {
		BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, 2, 2, new int[] { 0xff102030, 0x80ff8040, 0x00ffffff, 0x40204080 }, 0, 2);
		return img;
	}

	/** Builds a SWF from the image as a PNG asset; gives the body of its one tag of that code. */
	private byte[] run(BufferedImage img, boolean compression, int code) throws Exception {
		// The TemporaryFolder rule gives each test a fresh folder, so the fixed file names cannot
		// collide.
		File png = tmp.newFile("img.png");
		ImageIO.write(img, "png", png);
		BitmapDataType type = new BitmapDataType();
		type.setCompression(compression);
		var tags = SwfReader.build(type, png.getPath(), "Img", new File(tmp.getRoot(), "out.swf")).tags(code);
		assertEquals(1, tags.size());
		return tags.get(0).body;
	}
}
