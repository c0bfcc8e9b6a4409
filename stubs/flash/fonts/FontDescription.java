// Stand-in for flash.fonts.FontDescription of Adobe's font engines in the Flex SDK: what to embed.
package flash.fonts;

import java.net.URL;

public class FontDescription {
	/** Set by the caller; the stand-in managers write no alignment zones or CFF outlines. */
	public boolean advancedAntiAliasing;
	public boolean compactFontFormat;
	/** The DefineFont's font name. */
	public String alias;
	/** A TrueType or OpenType file. */
	public URL source;
	/** 1 bold, 2 italic. */
	public int style;
	/** "U+0041-U+005A,U+0061"; null takes every character the font maps. */
	public String unicodeRanges;
}
