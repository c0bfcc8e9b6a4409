package com.obvivik.swf.avm2.model;

/** A class trait of a script: name is the trait name, className the class it holds. */
public class AVM2ClassSlot {
	public AVM2QName name, className;
	public int indexId;
}
