package com.obvivik.swift.transcoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

/**
 * Base of the image transcoders: the zlib compression that SWF bitmap tags use.
 */
public abstract class Transcoder {
	static byte[] zip(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DeflaterOutputStream zip = new DeflaterOutputStream(out);
		zip.write(data);
		zip.close();
		return out.toByteArray();
	}
}
