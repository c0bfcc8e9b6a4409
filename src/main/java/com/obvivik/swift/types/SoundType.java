package com.obvivik.swift.types;

/**
 * MP3 sound asset; its superclass and parameter lists stay empty.
 */
public class SoundType extends BaseType {
	public SoundType() {
		this.setType(SOUND);
		this.setBaseClass("flash.media.Sound");
	}
}
