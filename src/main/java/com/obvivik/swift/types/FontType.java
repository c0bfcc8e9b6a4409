/*
 * Describes an embedded font: its font manager (AFE by default), bold and italic flags, a unicode
 * range string and the glyph characters gathered by addGlyph. The constructor empties the
 * superclass and constructor parameter lists.
 */
package com.obvivik.swift.types;

public class FontType extends BaseType {
	public final static String AFE = "AFE";
	public final static String CFF = "CFF";

	private String fontManager = AFE;
	private String glyphs = "";
	private boolean bold = false;
	private boolean italic = false;
	private String unicodeRange;

	public FontType() {
		super();
		this.setType(FONT);
		this.setBaseClass("flash.text.Font");

		this.getSuperClasses().clear();
		this.getConstructorParamTypes().clear();
	}

	public int getNumGlyphs() {
		return glyphs.length();
	}

	public String getGlyphs() {
		return glyphs;
	}

	/**
	 * Brackets and spaces are stripped and the rest is split on commas, so "[65-67, xy]" adds A,
	 * B, C, x and y. An entry without a dash adds each of its characters, and an entry with one is
	 * read as two code points. A character already present is skipped, so glyphs keeps each
	 * character once, in first-seen order.
	 */
	public void addGlyph(String source) {
		source = source.replace("[", "").replace("]", "").replace(" ", "");
		System.out.println("source:" + source);
		String[] ranges = source.split(",");

		for (int i = 0; i < ranges.length; i++) {
			String range = ranges[i];
			if (range.indexOf("-") == -1) {
				for (int j = 0; j < range.length(); j++) {
					char c = range.charAt(j);
					if (glyphs.indexOf(c) == -1) {
						glyphs = glyphs + c;
					}
				}
			} else {
				String[] part = range.split("-");
				char start = unicodeToChar(part[0]);
				char end = unicodeToChar(part[1]);
				// Reversed bounds are swapped, so "0x43-0x41" adds the same characters as
				// "0x41-0x43".
				if (start > end) {
					char temp = start;
					start = end;
					end = temp;
				}

				// An int counter lets the loop end at 0xFFFF, where a char counter would wrap to
				// 0.
				for (int j = start; j <= end; j++) {
					if (glyphs.indexOf(j) == -1) {
						glyphs = glyphs + (char) j;
					}
				}
			}
		}
	}

	private char unicodeToChar(String unicode) {
		try {
			if (unicode.startsWith("\\u") || unicode.startsWith("0x")) {
				return (char) Integer.parseInt(unicode.substring(2), 16);
			} else {
				return (char) Integer.parseInt(unicode);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a code point: " + unicode, e);
		}
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public String getUnicodeRange() {
		return unicodeRange;
	}

	public void setUnicodeRange(String unicodeRange) {
		this.unicodeRange = unicodeRange;
	}

	public String getFontManager() {
		return fontManager;
	}

	public void setFontManager(String fontManager) {
		this.fontManager = fontManager;
	}
}
