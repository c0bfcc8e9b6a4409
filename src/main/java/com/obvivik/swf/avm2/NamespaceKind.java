/*
 * Namespace kinds with the kind byte written for each namespace pool entry.
 */
package com.obvivik.swf.avm2;

public enum NamespaceKind {
	PackageNamespace(0x16), ProtectedNamespace(0x18);

	public final int code;

	NamespaceKind(int code) {
		this.code = code;
	}
}
