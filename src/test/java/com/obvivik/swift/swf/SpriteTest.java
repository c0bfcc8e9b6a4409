/*
 * Builds a SWF from a 30 x 17 JPEG sprite asset, then checks the tag order and the links from
 * bitmap to shape to sprite to class name.
 */
package com.obvivik.swift.swf;

import static org.junit.Assert.*;

import com.obvivik.swift.SwfReader;
import com.obvivik.swift.types.SpriteType;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpriteTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void spriteShowsItsBitmapThroughAShape() throws Exception {
		File jpg = tmp.newFile("pic.jpg");
		ImageIO.write(new BufferedImage(30, 17, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		SwfReader swf = SwfReader.build(new SpriteType(), jpg.getPath(), "assets.Pic", new File(tmp.getRoot(), "out.swf"));
		assertEquals('C', swf.file[0]);
		assertEquals(1, SwfReader.u16(swf.movie, 11)); // frame count, after the 9-byte 550 x 400 RECT and the rate
		// FileAttributes, SetBackgroundColor, DefineBitsJPEG2, DefineShape3, DefineSprite, DoABC,
		// SymbolClass, ShowFrame, End.
		assertArrayEquals(new int[] {69, 9, 21, 32, 39, 82, 76, 1, 0},
				swf.tags.stream().mapToInt(t -> t.code).toArray());
		int bitmap = SwfReader.u16(swf.tags.get(2).body, 0);
		byte[] shape = swf.tags.get(3).body;
		// The shape body starts with its 2-byte id, so the RECT's 5-bit field size sits at bit 16,
		// and Xmax and Ymax are its second and fourth fields.
		int n = bits(shape, 16, 5); // the bounds RECT, in twips
		// 20 twips to the pixel, so 600 and 340.
		assertEquals(30 * 20, bits(shape, 21 + n, n));
		assertEquals(17 * 20, bits(shape, 21 + 3 * n, n));
		// Skips the id and the byte-aligned RECT to the fill style count; then comes type 0x41, a
		// clipped bitmap fill, and its bitmap id.
		int fill = 2 + (5 + 4 * n + 7) / 8;
		assertEquals(0x41, shape[fill + 1]);
		assertEquals(bitmap, SwfReader.u16(shape, fill + 2));
		byte[] sprite = swf.tags.get(4).body;
		// The sprite body is id, frame count, then the first control tag's header, whose code 26
		// is PlaceObject2.
		assertEquals(26, SwfReader.u16(sprite, 4) >> 6);
		assertEquals(SwfReader.u16(shape, 0), SwfReader.u16(sprite, 9)); // PlaceObject2's character
		byte[] symbols = swf.tags.get(6).body;
		// The SymbolClass entry at 2 must be the sprite's id, and the name runs up to the trailing
		// NUL.
		assertEquals(SwfReader.u16(sprite, 0), SwfReader.u16(symbols, 2));
		assertEquals("assets.Pic", new String(symbols, 4, symbols.length - 5, "UTF-8"));
	}

	/** n bits from bit position at, most significant first, unsigned. */
	private static int bits(byte[] b, int at, int n) {
		int v = 0;
		for (int i = at; i < at + n; i++) {
			// Bit i lies in byte i/8 at position 7 - i%8, since SWF bit fields are most
			// significant first.
			v = v << 1 | b[i >> 3] >> (7 - (i & 7)) & 1;
		}
		return v;
	}
}
