package com.obvivik.swf.avm2.model;

import com.obvivik.swf.avm2.NamespaceKind;

/** "flash.display.BitmapData" is BitmapData in package flash.display; "Logo" is Logo in package "". */
public class AVM2QName extends AVM2Name {
	public AVM2QName(String qname) {
		int dot = qname.lastIndexOf('.');
		ns = new AVM2Namespace(NamespaceKind.PackageNamespace, dot < 0 ? "" : qname.substring(0, dot));
		name = qname.substring(dot + 1);
	}
}
