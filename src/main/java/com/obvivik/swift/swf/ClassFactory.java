/*
 * Builds one shared ABC bytecode file that holds one class per asset. Each createABCClass call
 * adds a class named after the asset, which extends the asset's base class. It records the outer
 * classes as a superclass chain and prepends a script that defines the class when the script runs.
 * It then attaches a static initializer that only pushes a scope and a constructor that calls the
 * super constructor. numClasses counts these calls so the caller can tell whether the ABC file has
 * any content.
 */
package com.obvivik.swift.swf;

import com.obvivik.swf.avm2.NamespaceKind;
import com.obvivik.swf.avm2.Operation;
import com.obvivik.swf.avm2.instruction.InstructionList;
import com.obvivik.swf.avm2.model.AVM2ABCFile;
import com.obvivik.swf.avm2.model.AVM2Class;
import com.obvivik.swf.avm2.model.AVM2ClassSlot;
import com.obvivik.swf.avm2.model.AVM2Method;
import com.obvivik.swf.avm2.model.AVM2MethodBody;
import com.obvivik.swf.avm2.model.AVM2Name;
import com.obvivik.swf.avm2.model.AVM2Namespace;
import com.obvivik.swf.avm2.model.AVM2QName;
import com.obvivik.swf.avm2.model.AVM2Script;
import com.obvivik.swf.avm2.model.AVM2StandardName;
import com.obvivik.swift.types.BaseType;

public class ClassFactory {
	private AVM2ABCFile	abc		= new AVM2ABCFile();
	private int			numClasses 	= 0;
	public void createABCClass(BaseType lib) {
		AVM2QName clazz = new AVM2QName(lib.getClassName());
		AVM2QName superClass = new AVM2QName(lib.getBaseClass());
		AVM2Namespace ns = new AVM2Namespace(NamespaceKind.ProtectedNamespace, lib.getClassName());
		AVM2Class avm2Class = abc.addClass(clazz, superClass, false, false, false, ns);
		// The asset's extra superclass names come first and the direct superclass is appended
		// last, so the init script pushes the direct superclass as the innermost scope.
		for(String superName : lib.getSuperClasses()){
			avm2Class.superclassChains.add(new AVM2QName(superName));
		}
		avm2Class.superclassChains.add(superClass);
		createInitScript(abc, avm2Class);
		avm2Class.staticInitializer = createStaticInit(avm2Class);
		// Must run after the static initializer is set, because createConstructor copies its
		// scopeDepth.
		avm2Class.constructor = createConstructor(avm2Class, lib);
		
		// SWFFactory.outputSWF reads this count and emits no DoABC tag while it is zero.
		numClasses++;
	}
	
	/**
	 * Prepends the script that pushes the superclass chain as scopes,
	 * creates the class and stores it in its global property.
	 */
	private void createInitScript(AVM2ABCFile abc, AVM2Class avm2Class) {
		AVM2Script script = abc.prependScript();
		AVM2MethodBody body = script.script.methodBody;
		
		AVM2QName  classQName = avm2Class.name;     
		AVM2ClassSlot slot = script.traits.addClass(classQName, classQName);
		// The class trait was just appended, so its index is the last position in the script's
		// trait list.
		slot.indexId = script.traits.traits.size() - 1;

		InstructionList ops = body.instructions;

		ops.append(Operation.OP_getlocal0);
		ops.append(Operation.OP_pushscope);
		ops.append(Operation.OP_getglobalscope);

		// Each chain entry is looked up and pushed as a scope, so newclass runs with the outer
		// class objects on the scope chain.
		for (AVM2Name sname : avm2Class.superclassChains) {
			ops.append(Operation.OP_getlex, sname);
			ops.append(Operation.OP_pushscope);
		}
	
		// Leaves the base class object on the stack, and newclass consumes it as the superclass.
		ops.append(Operation.OP_getlex,  avm2Class.superclass);
		ops.append(Operation.OP_newclass, classQName);

		// Pops exactly the scopes pushed by the chain loop, leaving only the scope pushed from
		// local 0.
		for (int i = 0; i < avm2Class.superclassChains.size(); i++) {
			ops.append(Operation.OP_popscope);
		}

		ops.append(Operation.OP_initproperty,classQName);
		ops.append(Operation.OP_returnvoid);

		// The peak stack is the global object from getglobalscope plus one class value, so 2.
		body.maxStack = 2;
		body.maxRegisters = 1;
		body.scopeDepth = 0;
		// This counts one scope per chain entry plus the local 0 scope; for example, two extra
		// superclasses give a chain of 3 and maxScope 4.
		body.maxScope = body.scopeDepth + avm2Class.superclassChains.size()+ 1;
	}

	/**
	 *  0:    getlocal0
		1:    pushscope
		2:    returnvoid
	 */
	private AVM2Method createStaticInit(AVM2Class avm2Class) {
		AVM2Method init = new AVM2Method(null, null);
		AVM2MethodBody initBody = init.methodBody;
		// One register for the receiver in local 0, and one stack slot for it before pushscope.
		initBody.maxRegisters = 1;
		initBody.maxStack = 1;
		initBody.scopeDepth = 0;
		initBody.maxScope = initBody.scopeDepth + 1;

		InstructionList ops = initBody.instructions;
		ops.append(Operation.OP_getlocal0);
		ops.append(Operation.OP_pushscope);
		ops.append(Operation.OP_returnvoid);
		return init;
	}

	
	/**
	 * Builds a constructor that calls the super constructor; for bitmapdata
	 * the first two arguments are passed on.
	 */
	private AVM2Method createConstructor(AVM2Class avm2Class, BaseType lib) {
		AVM2Method constructor = new AVM2Method(AVM2StandardName.TypeVoid.qname, null);
		AVM2MethodBody body = constructor.methodBody;
		// Parameters
		for (String paramType : lib.getConstructorParamTypes())
			constructor.addParameter("",new AVM2QName(paramType), null);

		// Method Body
		body.maxRegisters = constructor.paramTypes.size() + 1;
		// The stack must hold the receiver plus every pushed argument; for example, two declared
		// parameters give 3.
		body.maxStack = constructor.paramTypes.size() + 1;
		body.scopeDepth = avm2Class.staticInitializer.methodBody.scopeDepth;
		body.maxScope = body.scopeDepth + 1;

		// Instructions
		InstructionList ins = body.instructions;
		ins.append(Operation.OP_getlocal0);
		// Only the BITMAPDATA type forwards arguments; the other types pass only the receiver to
		// the super constructor.
		if(lib.getType().equals(BaseType.BITMAPDATA)){
			ins.append(Operation.OP_getlocal1);
			ins.append(Operation.OP_getlocal2);
		}
		// The argument count comes from the number of declared parameters, not from how many
		// values were pushed above.
		ins.append(Operation.OP_constructsuper, constructor.paramTypes.size());
		ins.append(Operation.OP_returnvoid);
		return constructor;
	}
	
	public int getNumClasses(){
		return this.numClasses;
	}
	
	public AVM2ABCFile getABC(){
		return this.abc;
	}
}
