/*
 * Describes a sprite asset that keeps the bitmap fields of BitmapDataType but is typed sprite and
 * based on flash.display.Sprite. It sets its display superclass chain and takes no constructor
 * parameters.
 */
package com.obvivik.swift.types;

public class SpriteType extends BitmapDataType {
	public SpriteType() {
		this.setType(SPRITE);
		this.setBaseClass("flash.display.Sprite");

		this.getSuperClasses().clear();
		this.getSuperClasses().add("flash.events.EventDispatcher");
		this.getSuperClasses().add("flash.display.DisplayObject");
		this.getSuperClasses().add("flash.display.InteractiveObject");
		this.getSuperClasses().add("flash.display.DisplayObjectContainer");

		this.getConstructorParamTypes().clear();
	}
}
