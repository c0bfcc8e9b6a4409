package com.obvivik.swf.avm2.model;

import java.util.ArrayList;
import java.util.List;

/** A method with its body; a null returnType or name is written as index 0 (any type, no name). */
public class AVM2Method {
	public final AVM2Name returnType;
	public final String name;
	public final List<AVM2Name> paramTypes = new ArrayList<>();
	public final AVM2MethodBody methodBody = new AVM2MethodBody();

	public AVM2Method(AVM2Name returnType, String name) {
		this.returnType = returnType;
		this.name = name;
	}

	/** Only the type is written: the method carries no parameter names or default values. */
	public void addParameter(String name, AVM2Name type, Object defaultValue) {
		paramTypes.add(type);
	}
}
