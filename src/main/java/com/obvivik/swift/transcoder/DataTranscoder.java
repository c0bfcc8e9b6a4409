/*
 * Wraps a whole stream, read to its end, as the data of one DefineBinaryData tag.
 */
package com.obvivik.swift.transcoder;

import flash.swf.tags.DefineBinaryData;

import java.io.IOException;
import java.io.InputStream;

public class DataTranscoder {
	public DefineBinaryData transcode(InputStream in) throws IOException {
		DefineBinaryData tag = new DefineBinaryData();
		tag.data = in.readAllBytes();
		return tag;
	}
}
