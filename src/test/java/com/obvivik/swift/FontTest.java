/*
 * For each font manager, builds a SWF from a bold font limited to A-C and checks its DefineFont3
 * (75) and the SymbolClass (76) that links it to the class SansFont.
 */
package com.obvivik.swift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvivik.swift.types.FontType;

import java.io.File;

import org.junit.Test;

public class FontTest {
	@Test
	public void fontBecomesDefineFont3LinkedToItsClass() throws Exception {
		for (String manager : new String[] {FontType.AFE, FontType.CFF}) {
			FontType font = new FontType();
			font.setUnicodeRange("U+0041-U+0043");
			font.setBold(true);
			font.setFontManager(manager);
			File swf = File.createTempFile("font", ".swf");
			swf.deleteOnExit();
			SwfReader reader = SwfReader.build(font, "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf", "SansFont", swf);
			assertEquals(1, reader.tags(75).size());
			byte[] b = reader.tags(75).get(0).body;
			// The DefineFont3 body is id u16, flags, language, name length, then the name and the
			// glyph count, so flags sit at 2 and the name at 5.
			int flags = b[2], nameLen = b[4], pos = 5 + nameLen;
			assertEquals(0x05, flags & 0x05); // wide codes, bold
			assertEquals("SansFont", new String(b, 5, nameLen, "UTF-8").trim());
			assertEquals(3, SwfReader.u16(b, pos));
			// Offsets from the table's start: three glyphs, then the code table.
			boolean wide = (flags & 0x08) != 0;
			int[] off = new int[4];
			for (int i = 0; i < 4; i++) {
				off[i] = wide ? SwfReader.u16(b, pos + 2 + 4 * i) | SwfReader.u16(b, pos + 4 + 4 * i) << 16 : SwfReader.u16(b, pos + 2 + 2 * i);
			}
			for (int i = 0; i < 3; i++) {
				assertTrue("glyph " + i + " has edges", off[i + 1] - off[i] > 8);
				// The code table follows the offsets, and glyph i must map to 'A'+i.
				assertEquals('A' + i, SwfReader.u16(b, pos + 2 + off[3] + 2 * i));
			}

			byte[] s = reader.tags(76).get(0).body;
			// The SymbolClass body is the count, then the character id at 2 and the class name at
			// 4.
			assertEquals(SwfReader.u16(b, 0), SwfReader.u16(s, 2));
			assertEquals("SansFont", new String(s, 4, 8, "UTF-8"));
		}
	}
}
