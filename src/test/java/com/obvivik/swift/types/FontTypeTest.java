package com.obvivik.swift.types;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FontTypeTest {
	@Test
	public void addGlyphTakesCharactersAndRangesOnce() {
		FontType font = new FontType();
		font.addGlyph("xy,0x41-0x43");
		assertEquals("xyABC", font.getGlyphs());
		// A reversed range is swapped; brackets and spaces go; present characters are skipped.
		font.addGlyph("[0x44-0x41], yz");
		assertEquals("xyABCDz", font.getGlyphs());
		assertEquals(7, font.getNumGlyphs());
	}
}
