/*
 * Builds ABC for a BitmapData asset Logo and a ByteArray asset assets.Blob through ClassFactory
 * and ABCWriter, then parses it back section by section. It checks the class names and
 * superclasses, the scripts' class traits and Logo's constructor code, and that no bytes follow
 * the last method body.
 */
package com.obvivik.swift.swf;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.obvivik.swf.ABCWriter;
import com.obvivik.swf.avm2.io.OutStream;
import com.obvivik.swift.types.BaseType;
import com.obvivik.swift.types.BitmapDataType;
import com.obvivik.swift.types.DataType;

public class ClassFactoryTest {
	private ByteBuffer in;

	/**
	 * Reverses OutStream.u30: 7 bits a byte, low bits first, up to and including the first byte
	 * below 0x80.
	 */
	private int u30() {
		int v = 0;
		for (int s = 0;; s += 7) {
			int b = in.get() & 0xff;
			v |= (b & 0x7f) << s;
			if (b < 0x80)
				return v;
		}
	}

	// Walks the whole ABC file, which must end right after the last method body.
	@Test
	public void writesOneClassPerAssetInAWholeAbcFile() throws Exception {
		ClassFactory f = new ClassFactory();
		BaseType[] assets = { new BitmapDataType(), new DataType() };
		assets[0].setClassName("Logo");
		assets[1].setClassName("assets.Blob");
		for (BaseType a : assets) {
			a.setFile("a.bin");
			f.createABCClass(a);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		f.getABC().write(new ABCWriter(new OutStream(bytes)));

		in = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(46 << 16 | 16, in.getInt()); // version
		for (int i = 0; i < 3; i++)
			assertEquals(0, u30()); // ints, uints, doubles
		// Each pool array leaves index 0 empty, so indices read later can be used directly.
		String[] str = new String[u30()];
		for (int i = 1; i < str.length; i++) {
			byte[] b = new byte[u30()];
			in.get(b);
			str[i] = new String(b, "UTF-8");
		}
		String[] ns = new String[u30()];
		for (int i = 1; i < ns.length; i++) {
			// Skips the namespace kind byte and keeps only the name.
			in.get();
			ns[i] = str[u30()];
		}
		assertEquals(0, u30()); // namespace sets
		String[] mn = new String[u30()];
		for (int i = 1; i < mn.length; i++) {
			// Skips the multiname kind byte; names are joined as package.name, or just name in the
			// empty package.
			in.get();
			String p = ns[u30()], n = str[u30()];
			mn[i] = p.isEmpty() ? n : p + "." + n;
		}
		int methods = u30();
		for (int i = 0; i < methods; i++)
			for (int j = u30() + 3; j > 0; j--)
				u30(); // return type, parameter types, name, flags
		assertEquals(0, u30()); // metadata
		int classes = u30();
		List<String> found = new ArrayList<>();
		for (int i = 0; i < classes; i++) {
			found.add(mn[u30()] + " extends " + mn[u30()]);
			// Flag 8 means that a protected namespace index follows.
			if ((in.get() & 8) != 0)
				u30();
			for (int j = 0; j < 3; j++)
				u30(); // interfaces, iinit, traits
		}
		assertEquals(asList("Logo extends flash.display.BitmapData", "assets.Blob extends flash.utils.ByteArray"), found);
		for (int i = 0; i < classes * 2; i++)
			u30(); // cinit, traits
		found.clear();
		for (int i = u30(); i > 0; i--) {
			u30();
			// Each script must hold exactly one class trait.
			assertEquals(1, u30());
			found.add(mn[u30()] + " " + in.get() + " " + u30() + " " + u30());
		}
		// Blob, created second, comes first; each slot is indexId+1 = 1, and the last number is
		// the class index.
		assertEquals(asList("assets.Blob 4 1 1", "Logo 4 1 0"), found); // trait name, kind, slot, class
		assertEquals(methods, u30());
		for (int i = 0; i < methods; i++) {
			// Method index, max stack, registers, scope depth and max scope.
			for (int j = 0; j < 5; j++)
				u30();
			byte[] code = new byte[u30()];
			in.get(code);
			if (i == 0) // Logo's constructor: getlocal0-2, constructsuper 2, returnvoid
				assertArrayEquals(new byte[] { (byte) 0xd0, (byte) 0xd1, (byte) 0xd2, 0x49, 2, 0x47 }, code);
			u30();
			u30();
		}
		// The reader lands exactly on the end only if every count and length matched.
		assertFalse(in.hasRemaining());
	}
}
