package com.obvivik.swf.avm2.model;

import java.util.ArrayList;
import java.util.List;

/** flags holds the instance info flags (sealed 1, final 2, interface 4, protected namespace 8). */
public class AVM2Class {
	public AVM2QName name, superclass;
	public int flags;
	public AVM2Namespace protectedNamespace;
	public final List<AVM2Name> superclassChains = new ArrayList<>();
	public AVM2Method staticInitializer, constructor;
}
