/*
 * A script with its init method, written with any return type and no name, and the class traits it
 * holds.
 */
package com.obvivik.swf.avm2.model;

import java.util.ArrayList;
import java.util.List;

/** A script: its init method (script) and its traits. */
public class AVM2Script {
	public final AVM2Method script = new AVM2Method(null, null);
	public final Traits traits = new Traits();

	public static class Traits {
		public final List<AVM2ClassSlot> traits = new ArrayList<>();

		/**
		 * indexId stays 0 until it is set, and ABCWriter writes indexId + 1 as the slot id.
		 */
		public AVM2ClassSlot addClass(AVM2QName name, AVM2QName className) {
			AVM2ClassSlot slot = new AVM2ClassSlot();
			slot.name = name;
			slot.className = className;
			traits.add(slot);
			return slot;
		}
	}
}
