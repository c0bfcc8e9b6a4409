// Stand-in for the Flex SDK class flash.swf.TagEncoder: encodes tags into a buffer and writes the SWF file.
package flash.swf;

import flash.swf.tags.*;
import flash.swf.types.*;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

public class TagEncoder {
	/** Top-level tags written so far. */
	private final Bits tags = new Bits();
	/** Character ids, from 1 in order of definition. */
	final Map<DefineTag, Integer> ids = new IdentityHashMap<DefineTag, Integer>();
	private Header header;
	private int frames;

	/** Whether any tag has been written yet. */
	protected boolean started() {
		return tags.size() > 0;
	}

	public void header(Header header) {
		this.header = header;
	}

	public void fileAttributes(FileAttributes a) {
		Bits b = new Bits();
		b.ui((a.actionScript3 ? 8 : 0) | (a.useNetwork ? 1 : 0), 4);
		tag(tags, 69, b);
	}

	public void setBackgroundColor(SetBackgroundColor c) {
		Bits b = new Bits();
		b.write(c.color >> 16);
		b.write(c.color >> 8);
		b.write(c.color);
		tag(tags, 9, b);
	}

	public void defineBits(DefineBits t) {
		Bits b = start(t);
		if (t instanceof DefineBitsLossless l) {
			b.write(l.format);
			b.ui(l.width, 2);
			b.ui(l.height, 2);
			if (l.format == 3) {
				b.write(l.colorData.length - 1);
			}
		} else if (t.code == 35) {
			b.ui(t.data.length, 4);
		}
		b.writeBytes(t.data);
		if (t.code == 35) {
			b.writeBytes(t.alphaData);
		}
		tag(tags, t.code, b);
	}

	public void defineShape(DefineShape t) {
		Bits b = start(t);
		b.rect(t.bounds);
		ShapeWithStyle s = t.shapeWithStyle;
		b.write(s.fillstyles.size());
		for (Object o : s.fillstyles) {
			FillStyle f = (FillStyle) o;
			// Every fill is written as a bitmap fill (character id, then matrix) whatever its
			// type, whereas the Flex SDK encoder writes colour or gradient data for the solid and
			// gradient fill types.
			b.write(f.type);
			b.ui(ids.get(f.bitmap), 2);
			b.matrix(f.matrix);
		}
		// The linestyles list of the ShapeWithStyle is ignored in this stub, while the Flex SDK
		// encoder writes the line styles it holds.
		b.write(0); // no line styles
		b.shape(s.shapeRecords, 32 - Integer.numberOfLeadingZeros(s.fillstyles.size()));
		tag(tags, t.code, b);
	}

	public void defineSprite(DefineSprite t) {
		Bits b = start(t);
		b.ui(t.framecount, 2);
		for (Object o : t.tagList.tags) {
			if (o instanceof PlaceObject p) { // as PlaceObject2: HasCharacter, HasMatrix
				Bits p2 = new Bits();
				p2.write(p.matrix != null ? 6 : 2);
				p2.ui(p.depth, 2);
				p2.ui(ids.get(p.ref), 2);
				if (p.matrix != null) {
					p2.matrix(p.matrix);
				}
				tag(b, 26, p2);
			} else if (o instanceof ShowFrame) {
				tag(b, 1, new Bits());
			} // its DefineBits and DefineShape were written before it
		}
		tag(b, 0, new Bits());
		tag(tags, 39, b);
	}

	public void defineFont(DefineFont t) {
		Bits b = start(t);
		int n = t.codeTable.length;
		Bits glyphs = new Bits();
		int[] offsets = new int[n + 1];
		for (int i = 0; i < n; i++) {
			offsets[i] = glyphs.size();
			glyphs.shape(t.glyphShapeTable[i].shapeRecords, 1);
		}
		offsets[n] = glyphs.size();
		boolean wide = 2 * (n + 1) + offsets[n] > 0xffff;
		b.write(0x84 | (wide ? 8 : 0) | (t.italic ? 2 : 0) | (t.bold ? 1 : 0)); // HasLayout, WideCodes
		b.write(0); // language
		byte[] name = t.getFontName().getBytes(UTF_8);
		b.write(name.length);
		b.writeBytes(name);
		b.ui(n, 2);
		for (int o : offsets) { // from the offset table's start; the last is the CodeTableOffset
			b.ui((wide ? 4 : 2) * (n + 1) + o, wide ? 4 : 2);
		}
		b.writeBytes(glyphs.toByteArray());
		for (char c : t.codeTable) {
			b.ui(c, 2);
		}
		b.ui(t.ascent, 2);
		b.ui(t.descent, 2);
		b.ui(t.leading, 2);
		for (short a : t.advanceTable) {
			b.ui(a, 2);
		}
		for (Rect r : t.boundsTable) {
			b.rect(r);
		}
		b.ui(0, 2); // no kerning
		tag(tags, 75, b);
	}

	public void defineSound(DefineSound t) {
		Bits b = start(t);
		b.write(t.format << 4 | t.rate << 2 | t.size << 1 | t.type);
		b.ui(t.sampleCount, 4);
		b.writeBytes(t.data);
		tag(tags, 14, b);
	}

	public void defineBinaryData(DefineBinaryData t) {
		Bits b = start(t);
		b.ui(0, 4);
		b.writeBytes(t.data);
		tag(tags, 87, b);
	}

	public void doABC(DoABC t) {
		Bits b = new Bits();
		b.ui(1, 4); // lazy initialize
		b.write(0); // empty name
		b.writeBytes(t.abc);
		tag(tags, 82, b);
	}

	public void symbolClass(Map<String, DefineTag> classes) {
		Bits b = new Bits();
		b.ui(classes.size(), 2);
		classes.forEach((name, t) -> {
			b.ui(ids.get(t), 2);
			b.writeBytes(name.getBytes(UTF_8));
			b.write(0);
		});
		tag(tags, 76, b);
	}

	public void showFrame() {
		frames++;
		tag(tags, 1, new Bits());
	}

	public void end() {
		tag(tags, 0, new Bits());
	}

	public void writeTo(OutputStream out) throws IOException {
		Bits b = new Bits();
		b.rect(header.size);
		b.ui(header.rate << 8, 2);
		b.ui(frames, 2);
		b.writeBytes(tags.toByteArray());
		Bits head = new Bits();
		head.writeBytes((header.compressed ? "CWS" : "FWS").getBytes());
		head.write(header.version);
		head.ui(8 + b.size(), 4);
		out.write(head.toByteArray());
		OutputStream body = header.compressed ? new DeflaterOutputStream(out) : out;
		body.write(b.toByteArray());
		if (body != out) {
			((DeflaterOutputStream) body).finish();
		}
		out.flush();
	}

	/** Gives the character its id and starts its body with it. */
	private Bits start(DefineTag t) {
		ids.put(t, ids.size() + 1);
		Bits b = new Bits();
		b.ui(ids.size(), 2);
		return b;
	}

	/** The long header for lengths from 63 and for the bitmap tags. */
	private static void tag(Bits to, int code, Bits body) {
		int n = body.size();
		boolean big = n >= 63 || code == 20 || code == 21 || code == 35 || code == 36;
		to.ui(code << 6 | (big ? 63 : n), 2);
		if (big) {
			to.ui(n, 4);
		}
		to.writeBytes(body.toByteArray());
	}

	/** Byte buffer with a bit writer; rect, matrix and shape end byte-aligned. */
	static class Bits extends ByteArrayOutputStream {
		private int acc, used;

		void ui(long v, int bytes) {
			for (int i = 0; i < bytes; i++) {
				write((int) (v >> 8 * i));
			}
		}

		void ub(int v, int n) {
			for (int i = n - 1; i >= 0; i--) {
				acc = acc << 1 | (v >> i & 1);
				if (++used == 8) {
					write(acc);
					acc = used = 0;
				}
			}
		}

		void align() {
			if (used > 0) {
				ub(0, 8 - used);
			}
		}

		/** Minimal signed bit count that holds every value. */
		static int sbits(int... vs) {
			int n = 1;
			for (int v : vs) {
				n = Math.max(n, 33 - Integer.numberOfLeadingZeros(v < 0 ? ~v : v));
			}
			return n;
		}

		void signed(int n, int... vs) {
			for (int v : vs) {
				ub(v, n);
			}
		}

		void rect(Rect r) {
			int n = sbits(r.xMin, r.xMax, r.yMin, r.yMax);
			ub(n, 5);
			signed(n, r.xMin, r.xMax, r.yMin, r.yMax);
			align();
		}

		/** Scale only, with a 0-bit translation. */
		void matrix(Matrix m) {
			ub(m.hasScale ? 1 : 0, 1);
			if (m.hasScale) {
				int n = sbits(m.scaleX, m.scaleY);
				ub(n, 5);
				signed(n, m.scaleX, m.scaleY);
			}
			// HasRotate and the translation are always written empty in this stub, unlike the Flex
			// SDK encoder, which writes a matrix's rotate and translate values.
			ub(0, 6); // HasRotate 0, NTranslateBits 0
			align();
		}

		/** SHAPE: NumFillBits, NumLineBits 0, the records, the end record. */
		void shape(List<?> records, int fillBits) {
			ub(fillBits, 4);
			ub(0, 4);
			for (Object o : records) {
				if (o instanceof StyleChangeRecord s) {
					ub(0, 3);
					ub(s.stateFillStyle1 ? 1 : 0, 1);
					ub(s.stateFillStyle0 ? 1 : 0, 1);
					ub(s.stateMoveTo ? 1 : 0, 1);
					if (s.stateMoveTo) {
						int n = sbits(s.moveDeltaX, s.moveDeltaY);
						ub(n, 5);
						signed(n, s.moveDeltaX, s.moveDeltaY);
					}
					if (s.stateFillStyle0) {
						ub(s.fillstyle0, fillBits);
					}
					if (s.stateFillStyle1) {
						ub(s.fillstyle1, fillBits);
					}
				} else if (o instanceof StraightEdgeRecord e) { // general line
					int n = Math.max(2, sbits(e.deltaX, e.deltaY));
					ub(3, 2);
					ub(n - 2, 4);
					ub(1, 1);
					signed(n, e.deltaX, e.deltaY);
				} else {
					CurvedEdgeRecord c = (CurvedEdgeRecord) o;
					int n = Math.max(2, sbits(c.controlDeltaX, c.controlDeltaY, c.anchorDeltaX, c.anchorDeltaY));
					ub(2, 2);
					ub(n - 2, 4);
					signed(n, c.controlDeltaX, c.controlDeltaY, c.anchorDeltaX, c.anchorDeltaY);
				}
			}
			ub(0, 6);
			align();
		}
	}
}
