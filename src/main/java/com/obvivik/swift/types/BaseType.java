/*
 * Describes one embedded asset: its type constant, source file, generated class name, base class,
 * superclass chain and constructor parameter types. Subclass constructors fill these fields, and
 * the two lists are handed out directly, so callers change them in place.
 */
package com.obvivik.swift.types;

import java.util.LinkedList;

public class BaseType {
	public final static String BITMAPDATA = "bitmapdata";
	public final static String BITMAP = "bitmap";
	public final static String SPRITE = "sprite";
	public final static String FONT = "font";
	public final static String BYTEARRAY = "bytearray";
	public final static String SOUND = "sound";

	protected String type;
	protected String file;
	protected String className;
	protected String baseClass;
	/**
	 * The getters return these same list objects, so clear() or add() on a returned list changes
	 * this asset.
	 */
	protected LinkedList<String> superClasses = new LinkedList<String>();
	protected LinkedList<String> constructorParamTypes = new LinkedList<String>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String clazz) {
		this.className = clazz;
	}

	public String getBaseClass() {
		return baseClass;
	}

	public void setBaseClass(String baseClass) {
		this.baseClass = baseClass;
	}

	public LinkedList<String> getSuperClasses() {
		return superClasses;
	}

	public LinkedList<String> getConstructorParamTypes() {
		return constructorParamTypes;
	}
}
