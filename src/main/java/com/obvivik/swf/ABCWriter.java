/*
 * Encodes an AVM2ABCFile as ABC bytes in two passes. First the method signatures, class and
 * instance infos, scripts and method bodies go into a buffer, and every name or string they
 * mention is interned into the pools as it is met. Then write emits the version, the constant
 * pools and the buffered bytes, so the pools already hold every entry the buffer points at. The
 * ints, uints, doubles and namespace-set pools are always empty. The pools are fields, so a second
 * write on the same instance starts with the first file's entries.
 */
package com.obvivik.swf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.obvivik.swf.avm2.Operation;
import com.obvivik.swf.avm2.instruction.InstructionList;
import com.obvivik.swf.avm2.io.OutStream;
import com.obvivik.swf.avm2.model.AVM2ABCFile;
import com.obvivik.swf.avm2.model.AVM2Class;
import com.obvivik.swf.avm2.model.AVM2ClassSlot;
import com.obvivik.swf.avm2.model.AVM2Method;
import com.obvivik.swf.avm2.model.AVM2MethodBody;
import com.obvivik.swf.avm2.model.AVM2Name;
import com.obvivik.swf.avm2.model.AVM2Namespace;
import com.obvivik.swf.avm2.model.AVM2Script;

/** Writes an AVM2ABCFile as an ABC file (version 46.16). */
public class ABCWriter {
	private final OutStream out;
	// Constant pools; index 0 of each is the implicit entry, so the first real one is 1.
	private final Map<String, Integer> strings = new LinkedHashMap<>(), nsKeys = new HashMap<>(),
			nameKeys = new HashMap<>();
	/**
	 * A namespace entry is {kind code, string index} and a name entry is {namespace index, string
	 * index}; nsKeys and nameKeys map "a:b" to the entry's 1-based position in these lists.
	 */
	private final List<int[]> namespaces = new ArrayList<>(), names = new ArrayList<>();

	public ABCWriter(OutStream out) {
		this.out = out;
	}

	public void write(AVM2ABCFile abc) throws IOException {
		// A method's index is its position here: class k's constructor is at 2k and its static
		// initializer at 2k+1, and the script inits follow. indexOf looks them up later, and the
		// bodies are written in this same order.
		List<AVM2Method> methods = new ArrayList<>();
		for (AVM2Class c : abc.classes) {
			methods.add(c.constructor);
			methods.add(c.staticInitializer);
		}
		for (AVM2Script s : abc.scripts)
			methods.add(s.script);
		// All that follows the constant pool is buffered first: writing it fills the pools.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		OutStream b = new OutStream(buf);
		b.u30(methods.size());
		for (AVM2Method m : methods) {
			b.u30(m.paramTypes.size());
			b.u30(name(m.returnType));
			for (AVM2Name t : m.paramTypes)
				b.u30(name(t));
			b.u30(m.name == null ? 0 : string(m.name));
			b.u8(0); // flags
		}
		b.u30(0); // metadata
		b.u30(abc.classes.size());
		for (AVM2Class c : abc.classes) {
			b.u30(name(c.name));
			b.u30(name(c.superclass));
			b.u8(c.flags);
			// The index follows only when a protected namespace is set, which matches flag 8 as
			// addClass sets it.
			if (c.protectedNamespace != null)
				b.u30(namespace(c.protectedNamespace));
			b.u30(0); // interfaces
			b.u30(methods.indexOf(c.constructor));
			b.u30(0); // traits
		}
		// The class infos come after all instance infos, in the same class order, so class k's two
		// infos share index k.
		for (AVM2Class c : abc.classes) {
			b.u30(methods.indexOf(c.staticInitializer));
			b.u30(0); // traits
		}
		b.u30(abc.scripts.size());
		for (AVM2Script s : abc.scripts) {
			b.u30(methods.indexOf(s.script));
			b.u30(s.traits.traits.size());
			for (AVM2ClassSlot t : s.traits.traits) {
				b.u30(name(t.name));
				b.u8(4); // Trait_Class
				b.u30(t.indexId + 1); // slot ids count from 1; 0 would let the VM choose
				b.u30(classIndex(abc, t.className));
			}
		}
		b.u30(methods.size());
		for (int i = 0; i < methods.size(); i++) {
			AVM2MethodBody body = methods.get(i).methodBody;
			byte[] code = code(abc, body.instructions);
			// The first field is the body's method index, which is i because there is one body per
			// method, in method order.
			for (int v : new int[] { i, body.maxStack, body.maxRegisters, body.scopeDepth, body.maxScope, code.length })
				b.u30(v);
			b.bytes(code);
			b.u30(0); // exceptions
			b.u30(0); // traits
		}

		// Minor version first; read back as one little-endian int the four bytes are 46<<16|16.
		out.u16(16);
		out.u16(46);
		out.u30(0); // ints
		out.u30(0); // uints
		out.u30(0); // doubles
		// Each count includes the implicit entry 0, which is not written, so n entries give n+1.
		out.u30(strings.size() + 1);
		for (String s : strings.keySet())
			out.string(s);
		out.u30(namespaces.size() + 1);
		for (int[] n : namespaces) {
			out.u8(n[0]);
			out.u30(n[1]);
		}
		out.u30(0); // namespace sets
		out.u30(names.size() + 1);
		for (int[] n : names) {
			out.u8(0x07); // QName
			out.u30(n[0]);
			out.u30(n[1]);
		}
		out.bytes(buf.toByteArray());
	}

	/** Operands: newclass takes a class index, other names a multiname index, numbers go as they are. */
	private byte[] code(AVM2ABCFile abc, InstructionList ins) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		OutStream c = new OutStream(buf);
		for (int i = 0; i < ins.ops.size(); i++) {
			Operation op = ins.ops.get(i);
			Object x = ins.operands.get(i);
			c.u8(op.code);
			if (op == Operation.OP_newclass)
				c.u30(classIndex(abc, (AVM2Name) x));
			else if (x instanceof AVM2Name)
				c.u30(name((AVM2Name) x));
			else if (x != null)
				c.u30((Integer) x);
		}
		return buf.toByteArray();
	}

	/**
	 * Compares interned multiname indices, so namespace kind, package and local name must all
	 * match. For classes [Logo, assets.Blob] and n = assets.Blob the result is 1. A name with no
	 * class runs off the list and throws IndexOutOfBoundsException.
	 */
	private int classIndex(AVM2ABCFile abc, AVM2Name n) {
		int i = 0;
		while (name(abc.classes.get(i).name) != name(n))
			i++;
		return i;
	}

	private int string(String s) {
		// The lambda runs before the key is stored, so the first string gets 1 and the second gets
		// 2.
		return strings.computeIfAbsent(s, k -> strings.size() + 1);
	}

	private int namespace(AVM2Namespace ns) {
		return entry(nsKeys, namespaces, ns.kind.code, string(ns.name));
	}

	private int name(AVM2Name n) {
		// null becomes 0, the any-name entry; otherwise the namespace and the local name are
		// interned first.
		return n == null ? 0 : entry(nameKeys, names, namespace(n.ns), string(n.name));
	}

	/** The index of the pool entry {a, b}, added if new. */
	private static int entry(Map<String, Integer> keys, List<int[]> pool, int a, int b) {
		// The colon keeps {1, 12} and {11, 2} distinct. The new entry's index is the list size
		// after adding it, which is 1-based to match the implicit entry 0.
		return keys.computeIfAbsent(a + ":" + b, k -> {
			pool.add(new int[] { a, b });
			return pool.size();
		});
	}
}
