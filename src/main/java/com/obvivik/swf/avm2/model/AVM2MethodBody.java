/*
 * The code and the stack, register and scope limits written as one method body.
 */
package com.obvivik.swf.avm2.model;

import com.obvivik.swf.avm2.instruction.InstructionList;

public class AVM2MethodBody {
	public final InstructionList instructions = new InstructionList();
	public int maxStack, maxRegisters, scopeDepth, maxScope;
}
