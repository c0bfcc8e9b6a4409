// Stands in for Adobe's ADF font-hinting class flash.fonts.flashtype.ADFAlgnZones: alignment-zone detection.
package flash.fonts.flashtype;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import flash.fonts.flashtype.ADF.ADFGlyph;
import flash.fonts.flashtype.ADF.InternPath;
import flash.fonts.flashtype.ADFTypeSystem.ADFGenAttrs;
import flash.fonts.flashtype.ADFTypeSystem.ADFPath;

public class ADFAlgnZones {
	// Glyphs whose tops give the typeface's characteristic heights: cap height and x-height.
	static final String REFERENCE = "HIxz";
	// Horizontal lines sampled across a glyph when looking for stems.
	static final int SCANLINES = 64;

	// The characteristic heights found, in ADF units.
	public static class AlgnZoneState {
		List<Float> heights = new ArrayList<>();
	}

	// Calls getGlyphCB(fontID, a fresh FlexADFData, character) on appInst for each reference glyph; one that
	// the font lacks comes back with another charCode and is passed over.
	public static Object ADFInitAlgnZoneDetection(Object libInst, Object fontID, Object appInst, Method getGlyphCB, Object releaseCB) throws Exception {
		AlgnZoneState st = new AlgnZoneState();
		for (char ch : REFERENCE.toCharArray()) {
			ADFPath p = (ADFPath)getGlyphCB.invoke(appInst, fontID, new FlexADFData(), ch);
			if (p.charCode == ch) st.heights.add(p.glyphMaxY * ADF.UNITS_PER_EM / p.fontUnitsPerEM);
		}
		return st;
	}

	// Packs into path, in ADF units, the x zone of the glyph's dominant vertical stem (its left edge and its
	// width; mask bit 0 marks one found) and the y zone of its top, snapped to the nearest characteristic
	// height within 1/64 em (mask bit 1).
	public static void ADFDetectAlgnZones(Object libInst, AlgnZoneState state, ADFPath path) {
		InternPath ip = ADF.CreateInternPath(path, new ADFGenAttrs());
		float h = (path.glyphMaxY - path.glyphMinY) * ip.FUToADFScale, step = h / SCANLINES;
		// A stem is a filled span {left, right, lines} found at the same place on many scanlines.
		List<float[]> spans = new ArrayList<>();
		for (int k = 0; k < SCANLINES; k++) {
			List<Float> xs = ADF.crossings(ip, (k + 0.5f) * step);
			for (int i = 0; i + 1 < xs.size(); i += 2) {
				float[] f = null;
				for (float[] sp : spans) {
					if (Math.abs(sp[0] - xs.get(i)) < 0.01f && Math.abs(sp[1] - xs.get(i + 1)) < 0.01f) f = sp;
				}
				if (f == null) spans.add(f = new float[] {xs.get(i), xs.get(i + 1), 0});
				f[2]++;
			}
		}
		// The most frequent span that is taller than wide; the first, so the leftmost, on a tie.
		float[] stem = null;
		for (float[] sp : spans) {
			if (sp[2] * step > sp[1] - sp[0] && (stem == null || sp[2] > stem[2])) stem = sp;
		}
		ADFGlyph g = new ADFGlyph();
		if (stem != null) {
			g.xAlgnCoord = stem[0] - ip.glyphOffsetX;
			g.xRange = stem[1] - stem[0];
			g.algnZonesMask = 1;
		}
		g.yAlgnCoord = path.glyphMaxY * ip.FUToADFScale;
		float near = ADF.UNITS_PER_EM / 64f;
		for (float c : state.heights) {
			if (Math.abs(c - path.glyphMaxY * ip.FUToADFScale) < near) {
				near = Math.abs(c - path.glyphMaxY * ip.FUToADFScale);
				g.yAlgnCoord = c;
			}
		}
		g.algnZonesMask |= 2;
		ADF.ADFPackAlgnZones(g, path);
	}
}
