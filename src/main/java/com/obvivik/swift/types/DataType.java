/*
 * Marks a raw byte asset, typed bytearray and based on flash.utils.ByteArray.
 */
package com.obvivik.swift.types;

public class DataType extends BaseType {
	public DataType() {
		this.setType(BYTEARRAY);
		this.setBaseClass("flash.utils.ByteArray");
	}
}
