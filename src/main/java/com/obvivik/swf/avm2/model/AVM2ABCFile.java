/*
 * Holds one ABC file's classes and scripts; ABCWriter writes them in list order, and a class's
 * list position is its class index.
 */
package com.obvivik.swf.avm2.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.obvivik.swf.ABCWriter;

public class AVM2ABCFile {
	public final List<AVM2Class> classes = new ArrayList<>();
	public final List<AVM2Script> scripts = new ArrayList<>();

	public AVM2Class addClass(AVM2QName name, AVM2QName superName, boolean sealed, boolean isFinal,
			boolean isInterface, AVM2Namespace protectedNamespace) {
		AVM2Class c = new AVM2Class();
		c.name = name;
		c.superclass = superName;
		// For example, a sealed class with a protected namespace gets 1|8 = 9; bit 8 tells a
		// reader that a protected namespace index follows.
		c.flags = (sealed ? 1 : 0) | (isFinal ? 2 : 0) | (isInterface ? 4 : 0) | (protectedNamespace != null ? 8 : 0);
		c.protectedNamespace = protectedNamespace;
		classes.add(c);
		return c;
	}

	/** Adds a new script before all the others. */
	public AVM2Script prependScript() {
		AVM2Script s = new AVM2Script();
		scripts.add(0, s);
		return s;
	}

	public void write(ABCWriter writer) throws IOException {
		writer.write(this);
	}
}
