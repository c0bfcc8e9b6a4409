// Stands in for Adobe's ADF font-hinting class flash.fonts.flashtype.ADFTypeSystem: glyph outline types.
package flash.fonts.flashtype;

import java.util.List;

public class ADFTypeSystem {
	// A glyph outline in font units; algnZones and algnZonesMask as ADF.ADFPackAlgnZones writes them.
	// Each contour is assumed closed by a command that repeats its start point.
	public static class ADFPath {
		public List<ADFPenCmd> penCmds;
		public int numPenCmds, numContours, fontUnitsPerEM, charCode, algnZonesMask;
		public float glyphMinX, glyphMinY, glyphMaxX, glyphMaxY;
		public long[] algnZones;
	}

	// opCode 0 moves to x, y; 1 draws a line to it; 2 a quadratic curve with control point cx, cy.
	public static class ADFPenCmd {
		public int opCode;
		public float x, y, cx, cy;
	}

	// The distance grid has 2^maxLevel cells a side; maxError (in ems) bounds curve flattening.
	// distEps is not used by this stand-in.
	public static class ADFGenAttrs {
		public int maxLevel;
		public float maxError, distEps;
	}
}
