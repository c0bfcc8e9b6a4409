/*
 * An immutable namespace; its kind code and interned name form one pool entry.
 */
package com.obvivik.swf.avm2.model;

import com.obvivik.swf.avm2.NamespaceKind;

public class AVM2Namespace {
	public final NamespaceKind kind;
	public final String name;

	public AVM2Namespace(NamespaceKind kind, String name) {
		this.kind = kind;
		this.name = name;
	}
}
