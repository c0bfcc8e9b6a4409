/*
 * Opcodes with their byte values; ABCWriter writes code as each instruction's first byte and gives
 * OP_newclass a class index operand.
 */
package com.obvivik.swf.avm2;

/** The AVM2 opcodes the generated classes use. */
public enum Operation {
	OP_getlocal0(0xd0), OP_getlocal1(0xd1), OP_getlocal2(0xd2), OP_pushscope(0x30), OP_popscope(0x1d),
	OP_getglobalscope(0x64), OP_getlex(0x60), OP_newclass(0x58), OP_initproperty(0x68),
	OP_constructsuper(0x49), OP_returnvoid(0x47);

	public final int code;

	Operation(int code) {
		this.code = code;
	}
}
