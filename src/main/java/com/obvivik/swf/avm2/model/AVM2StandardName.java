/*
 * Predefined qualified names; TypeVoid is void in the empty package.
 */
package com.obvivik.swf.avm2.model;

public enum AVM2StandardName {
	TypeVoid("void");

	public final AVM2QName qname;

	AVM2StandardName(String name) {
		qname = new AVM2QName(name);
	}
}
