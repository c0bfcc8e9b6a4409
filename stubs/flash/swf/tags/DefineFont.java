// Stand-in for the Flex SDK class flash.swf.tags.DefineFont, as DefineFont3 (75).
package flash.swf.tags;

import flash.swf.types.Rect;
import flash.swf.types.Shape;

public class DefineFont extends DefineTag {
	public String fontName;
	public boolean bold;
	public boolean italic;
	/** Glyph outlines, in the 1024-unit em square scaled by 20. */
	public Shape[] glyphShapeTable;
	/** Sorted, one character per glyph. */
	public char[] codeTable;
	public int ascent;
	public int descent;
	public int leading;
	public short[] advanceTable;
	public Rect[] boundsTable;

	public DefineFont(int code) {
		super(code);
	}

	public String getFontName() {
		return fontName;
	}
}
