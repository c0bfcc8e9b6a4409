// Stand-in for flash.fonts.FontManager, the base of Adobe's font engines in the Flex SDK. Builds
// the DefineFont with java.awt.Font: sizes in the 1024-unit em square, times 20.
package flash.fonts;

import flash.swf.tags.DefineFont;
import flash.swf.types.CurvedEdgeRecord;
import flash.swf.types.Rect;
import flash.swf.types.Shape;
import flash.swf.types.ShapeRecord;
import flash.swf.types.StraightEdgeRecord;
import flash.swf.types.StyleChangeRecord;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.util.BitSet;
import java.util.List;

public abstract class FontManager {
	private List<ShapeRecord> records;
	// Current point in font units and in twips, and the contour's start in twips.
	private double cx, cy;
	private int px, py, sx, sy;

	public DefineFont createDefineFont(int code, FontDescription desc) throws IOException {
		Font font;
		try (InputStream in = desc.source.openStream()) {
			font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(1024f);
		} catch (FontFormatException e) {
			throw new IOException(e);
		}
		BitSet wanted = new BitSet();
		if (desc.unicodeRanges == null) {
			wanted.set(0, 0x10000);
		} else {
			for (String range : desc.unicodeRanges.toUpperCase().replace(" ", "").replace("U+", "").split(",")) {
				String[] ends = range.split("-");
				wanted.set(Integer.parseInt(ends[0], 16), Integer.parseInt(ends[ends.length - 1], 16) + 1);
			}
		}
		StringBuilder chars = new StringBuilder();
		for (int c = wanted.nextSetBit(0); c >= 0 && c < 0x10000; c = wanted.nextSetBit(c + 1)) {
			if (font.canDisplay((char) c) && !Character.isISOControl(c)) {
				chars.append((char) c);
			}
		}
		DefineFont tag = new DefineFont(code);
		tag.fontName = desc.alias;
		tag.bold = (desc.style & 1) != 0;
		tag.italic = (desc.style & 2) != 0;
		tag.codeTable = chars.toString().toCharArray();
		int n = tag.codeTable.length;
		tag.glyphShapeTable = new Shape[n];
		tag.advanceTable = new short[n];
		tag.boundsTable = new Rect[n];
		FontRenderContext frc = new FontRenderContext(null, false, true);
		for (int i = 0; i < n; i++) {
			GlyphVector gv = font.createGlyphVector(frc, new char[] {tag.codeTable[i]});
			// Java2D's y grows downward from the baseline, as SWF's does.
			java.awt.Shape outline = gv.getOutline();
			tag.glyphShapeTable[i] = shape(outline);
			tag.advanceTable[i] = (short) tw(gv.getGlyphMetrics(0).getAdvanceX());
			Rectangle2D b = outline.getBounds2D();
			Rect r = tag.boundsTable[i] = new Rect();
			r.xMin = tw(b.getMinX());
			r.xMax = tw(b.getMaxX());
			r.yMin = tw(b.getMinY());
			r.yMax = tw(b.getMaxY());
		}
		LineMetrics lm = font.getLineMetrics(tag.codeTable, 0, n, frc);
		tag.ascent = tw(lm.getAscent());
		tag.descent = tw(lm.getDescent());
		tag.leading = tw(lm.getLeading());
		return tag;
	}

	private Shape shape(java.awt.Shape outline) {
		Shape shape = new Shape();
		records = shape.shapeRecords;
		double[] c = new double[6];
		for (PathIterator it = outline.getPathIterator(null); !it.isDone(); it.next()) {
			switch (it.currentSegment(c)) {
			case PathIterator.SEG_MOVETO:
				StyleChangeRecord move = new StyleChangeRecord();
				if (records.isEmpty()) {
					move.stateFillStyle0 = true;
					move.fillstyle0 = 1;
				}
				move.stateMoveTo = true;
				move.moveDeltaX = sx = px = tw(cx = c[0]);
				move.moveDeltaY = sy = py = tw(cy = c[1]);
				records.add(move);
				break;
			case PathIterator.SEG_LINETO:
				line(c[0], c[1]);
				break;
			case PathIterator.SEG_QUADTO:
				quad(c[0], c[1], c[2], c[3]);
				break;
			case PathIterator.SEG_CUBICTO:
				cubic(new double[] {cx, cy, c[0], c[1], c[2], c[3], c[4], c[5]}, 2);
				break;
			default:
				line(sx / 20.0, sy / 20.0);
			}
		}
		return shape;
	}

	private void line(double x, double y) {
		int nx = tw(x), ny = tw(y);
		if (nx != px || ny != py) {
			records.add(new StraightEdgeRecord(nx - px, ny - py));
		}
		px = nx;
		py = ny;
		cx = x;
		cy = y;
	}

	private void quad(double qx, double qy, double x, double y) {
		CurvedEdgeRecord r = new CurvedEdgeRecord();
		int kx = tw(qx), ky = tw(qy), nx = tw(x), ny = tw(y);
		r.controlDeltaX = kx - px;
		r.controlDeltaY = ky - py;
		r.anchorDeltaX = nx - kx;
		r.anchorDeltaY = ny - ky;
		records.add(r);
		px = nx;
		py = ny;
		cx = x;
		cy = y;
	}

	// Halves the cubic (x0 y0 x1 y1 x2 y2 x3 y3) depth times at t = 1/2, then draws each piece
	// as one quadratic whose control point is the mean of the two its end tangents give.
	private void cubic(double[] p, int depth) {
		if (depth == 0) {
			quad((3 * (p[2] + p[4]) - p[0] - p[6]) / 4, (3 * (p[3] + p[5]) - p[1] - p[7]) / 4, p[6], p[7]);
			return;
		}
		double[] a = new double[8], b = new double[8];
		for (int i = 0; i < 2; i++) {
			double p01 = (p[i] + p[i + 2]) / 2, p12 = (p[i + 2] + p[i + 4]) / 2, p23 = (p[i + 4] + p[i + 6]) / 2;
			double p012 = (p01 + p12) / 2, p123 = (p12 + p23) / 2;
			a[i] = p[i];
			a[i + 2] = p01;
			a[i + 4] = p012;
			a[i + 6] = b[i] = (p012 + p123) / 2;
			b[i + 2] = p123;
			b[i + 4] = p23;
			b[i + 6] = p[i + 6];
		}
		cubic(a, depth - 1);
		cubic(b, depth - 1);
	}

	private static int tw(double v) {
		return (int) Math.round(v * 20);
	}
}
