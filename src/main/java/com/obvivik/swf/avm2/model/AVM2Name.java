package com.obvivik.swf.avm2.model;

/** A multiname; only the QName kind (a namespace and a local name) is written. */
public class AVM2Name {
	public AVM2Namespace ns;
	public String name;
}
