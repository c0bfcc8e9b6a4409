package com.obvivik.swf.avm2.instruction;

import java.util.ArrayList;
import java.util.List;

import com.obvivik.swf.avm2.Operation;

/** Operations in order; operands[i] is the operand of ops[i] (a name, an Integer or null). */
public class InstructionList {
	public final List<Operation> ops = new ArrayList<>();
	public final List<Object> operands = new ArrayList<>();

	public void append(Operation op) {
		append(op, null);
	}

	public void append(Operation op, Object operand) {
		ops.add(op);
		operands.add(operand);
	}
}
