package com.obvivik.swift.swf;

import flash.swf.TagEncoder;
import flash.swf.tags.DoABC;

/**
 * The SWF writer of SWFFactory. outputSWF hands its DoABC over before MovieEncoder.export, and export
 * hands it over again from frame.doABCs; it is written only then, once, at its place in the frame
 * (after FileAttributes, before SymbolClass).
 */
public class MyTagEncoder extends TagEncoder {
	@Override
	public void doABC(DoABC tag) {
		// Export writes FileAttributes first, so before any tag it has not begun.
		if (started()) {
			super.doABC(tag);
		}
	}
}
