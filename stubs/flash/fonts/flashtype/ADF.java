// Stands in for Adobe's ADF font-hinting class flash.fonts.flashtype.ADF: distance fields and alignment zones.
package flash.fonts.flashtype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import flash.fonts.flashtype.ADFTypeSystem.ADFGenAttrs;
import flash.fonts.flashtype.ADFTypeSystem.ADFPath;
import flash.fonts.flashtype.ADFTypeSystem.ADFPenCmd;

public class ADF {
	// ADF units: 2048 to the em, whatever the font's own units per em.
	static final int UNITS_PER_EM = 2048;

	// Alignment zones in ADF units (a coordinate and a range from it); cellsAndDists as ADFGenerateADF fills it.
	public static class ADFGlyph {
		public float xAlgnCoord, yAlgnCoord, xRange, yRange;
		public int algnZonesMask;
		public int[] cellsAndDists;
	}

	// The path in ADF units, moved by the glyph offset so that its box starts at the origin. The distance grid
	// spans a square of maxGridLines lines a side, cell apart; crossings lists, line by line from the bottom,
	// the sorted x where the outline crosses each horizontal grid line.
	public static class InternPath {
		public int ADFUnitsPerEM, maxGridLines, numPathElements;
		public float FUToADFScale, glyphOffsetX, glyphOffsetY;
		float cell;
		public InternCorner[] corners;
		public int[] contours;
		public float[] crossings;
		public InternPathElm[] elms;
		public CTNode[] clusterTreeRoot;
	}

	// Where element sec1ID meets element sec2ID at an angle, at p; t1 and t2 are the unit tangents in and out.
	// type 1 turns clockwise, 2 counter-clockwise.
	public static class InternCorner {
		public int type, sec1ID, sec2ID;
		public float[] p, t1, t2;
	}

	// One line or curve as a quadratic from e0 to e1 with control point (c1, c2), a line's being its midpoint;
	// c3 is its chord length, featureID its contour, e0_ID and e1_ID the elements before and after it.
	public static class InternPathElm {
		public float c1, c2, c3;
		public int featureID, e0_ID, e1_ID;
		public float[] e0, e1;
	}

	// A cluster-tree leaf: one element's bounding box and the square of its half-diagonal.
	public static class CTNode {
		public float minDistSqr, xMin, xMax, yMin, yMax;
	}

	// algnZones[0] is the x zone and [1] the y zone, each two ADFPackF32 halves: coordinate high, range low.
	public static void ADFPackAlgnZones(ADFGlyph g, ADFPath p) {
		p.algnZones = new long[] {pack(g.xAlgnCoord, g.xRange), pack(g.yAlgnCoord, g.yRange)};
		p.algnZonesMask = g.algnZonesMask;
	}

	public static void ADFUnpackAlgnZones(ADFPath p, ADFGlyph g) {
		g.xAlgnCoord = half(p.algnZones[0] >> 16);
		g.xRange = half(p.algnZones[0]);
		g.yAlgnCoord = half(p.algnZones[1] >> 16);
		g.yRange = half(p.algnZones[1]);
		g.algnZonesMask = p.algnZonesMask;
	}

	static long pack(float coord, float range) {
		return (long)ADFMathUtils.ADFPackF32(coord).packedValue << 16 | ADFMathUtils.ADFPackF32(range).packedValue;
	}

	static float half(long v) {
		return ADFMathUtils.ADFUnpackF32((int)v & 0xffff);
	}

	public static InternPath CreateInternPath(ADFPath path, ADFGenAttrs attrs) {
		InternPath ip = new InternPath();
		ip.ADFUnitsPerEM = UNITS_PER_EM;
		float s = ip.FUToADFScale = (float)UNITS_PER_EM / path.fontUnitsPerEM, ox, oy;
		ox = ip.glyphOffsetX = -path.glyphMinX * s;
		oy = ip.glyphOffsetY = -path.glyphMinY * s;
		ip.maxGridLines = (1 << attrs.maxLevel) + 1;
		ip.cell = Math.max(path.glyphMaxX - path.glyphMinX, path.glyphMaxY - path.glyphMinY) * s / (1 << attrs.maxLevel);
		int n = ip.numPathElements = path.numPenCmds - path.numContours, e = 0, c = -1;
		ip.elms = new InternPathElm[n];
		ip.corners = new InternCorner[n];
		ip.clusterTreeRoot = new CTNode[n];
		ip.contours = new int[path.numContours];
		float[] at = null;
		for (ADFPenCmd pc : path.penCmds) {
			float[] to = {pc.x * s + ox, pc.y * s + oy};
			if (pc.opCode == 0) {
				ip.contours[++c] = e;
			} else {
				InternPathElm m = ip.elms[e++] = new InternPathElm();
				m.e0 = at;
				m.e1 = to;
				m.featureID = c;
				m.c1 = pc.opCode == 2 ? pc.cx * s + ox : (at[0] + to[0]) / 2;
				m.c2 = pc.opCode == 2 ? pc.cy * s + oy : (at[1] + to[1]) / 2;
				m.c3 = (float)Math.hypot(to[0] - at[0], to[1] - at[1]);
			}
			at = to;
		}
		for (int i = 0; i < n; i++) {
			InternPathElm m = ip.elms[i];
			int first = ip.contours[m.featureID], end = m.featureID + 1 < ip.contours.length ? ip.contours[m.featureID + 1] : n;
			m.e0_ID = i == first ? end - 1 : i - 1;
			m.e1_ID = i + 1 == end ? first : i + 1;
			float[] t1 = unit(m.e0[0] - ip.elms[m.e0_ID].c1, m.e0[1] - ip.elms[m.e0_ID].c2), t2 = unit(m.c1 - m.e0[0], m.c2 - m.e0[1]);
			if (t1[0] * t2[0] + t1[1] * t2[1] < 0.99f) {
				InternCorner k = ip.corners[i] = new InternCorner();
				k.type = t1[0] * t2[1] - t1[1] * t2[0] < 0 ? 1 : 2;
				k.sec1ID = m.e0_ID;
				k.sec2ID = i;
				k.p = m.e0;
				k.t1 = t1;
				k.t2 = t2;
			}
			CTNode t = ip.clusterTreeRoot[i] = new CTNode();
			t.xMin = Math.min(Math.min(m.e0[0], m.e1[0]), m.c1);
			t.xMax = Math.max(Math.max(m.e0[0], m.e1[0]), m.c1);
			t.yMin = Math.min(Math.min(m.e0[1], m.e1[1]), m.c2);
			t.yMax = Math.max(Math.max(m.e0[1], m.e1[1]), m.c2);
			t.minDistSqr = ((t.xMax - t.xMin) * (t.xMax - t.xMin) + (t.yMax - t.yMin) * (t.yMax - t.yMin)) / 4;
		}
		List<Float> xs = new ArrayList<>();
		for (int k = 0; k < ip.maxGridLines; k++) xs.addAll(crossings(ip, k * ip.cell));
		ip.crossings = new float[xs.size()];
		for (int i = 0; i < xs.size(); i++) ip.crossings[i] = xs.get(i);
		return ip;
	}

	static float[] unit(float x, float y) {
		float l = (float)Math.hypot(x, y);
		return new float[] {x / l, y / l};
	}

	// The point at t on a quadratic from a to b with control c, in a form exact for lines along an axis.
	static float bez(float a, float c, float b, float t) {
		return a + t * (2 * (c - a) + t * (a - 2 * c + b));
	}

	// Sorted x where the elements cross the line at y. An element's end on the line counts only if the element
	// rises from it, so a join counts once, a peak not at all and a dip twice.
	static List<Float> crossings(InternPath ip, float y) {
		List<Float> xs = new ArrayList<>();
		for (InternPathElm m : ip.elms) {
			double a = m.e0[1] - 2 * m.c2 + m.e1[1], b = 2 * (m.c2 - m.e0[1]);
			ADFMathUtils.RootValue r = ADFMathUtils.ADFGetRealQuadraticRoots(new double[] {a, b, m.e0[1] - y});
			for (int i = 0; i < r.num; i++) {
				double t = r.roots[i];
				if (t > 0 && t < 1 || t == 0 && b > 0 || t == 1 && b + 2 * a < 0) xs.add(bez(m.e0[0], m.c1, m.e1[0], (float)t));
			}
		}
		Collections.sort(xs);
		return xs;
	}

	// Signed distances in whole ADF units (positive inside) at every grid point, row by row from the bottom.
	public static Object ADFGenerateADF(Object libInst, ADFPath path, ADFGenAttrs attrs) {
		InternPath ip = CreateInternPath(path, attrs);
		// The outline as line segments {x0, y0, x1, y1}, each curve in pieces that stray under maxError from it.
		List<float[]> segs = new ArrayList<>();
		for (InternPathElm m : ip.elms) {
			double bend = Math.hypot(m.e0[0] - 2 * m.c1 + m.e1[0], m.e0[1] - 2 * m.c2 + m.e1[1]);
			int pieces = Math.max(1, (int)Math.ceil(Math.sqrt(bend / (4 * attrs.maxError * UNITS_PER_EM))));
			float[] a = m.e0;
			for (int i = 1; i <= pieces; i++) {
				float t = (float)i / pieces, b[] = {bez(m.e0[0], m.c1, m.e1[0], t), bez(m.e0[1], m.c2, m.e1[1], t)};
				segs.add(new float[] {a[0], a[1], b[0], b[1]});
				a = b;
			}
		}
		int g = ip.maxGridLines;
		ADFGlyph adf = new ADFGlyph();
		adf.cellsAndDists = new int[g * g];
		for (int k = 0; k < g; k++) {
			float y = k * ip.cell;
			List<Float> xs = crossings(ip, y);
			for (int j = 0; j < g; j++) {
				float x = j * ip.cell;
				double d = Double.MAX_VALUE;
				for (float[] q : segs) {
					float dx = q[2] - q[0], dy = q[3] - q[1];
					float t = Math.max(0, Math.min(1, ((x - q[0]) * dx + (y - q[1]) * dy) / Math.max(dx * dx + dy * dy, 1e-12f)));
					d = Math.min(d, Math.hypot(q[0] + t * dx - x, q[1] + t * dy - y));
				}
				// Even-odd rule: inside when an odd number of crossings lie to the left.
				boolean in = false;
				for (float cx : xs) in ^= cx < x;
				adf.cellsAndDists[k * g + j] = (int)Math.round(in ? d : -d);
			}
		}
		return adf;
	}
}
