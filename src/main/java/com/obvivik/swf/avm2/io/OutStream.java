package com.obvivik.swf.avm2.io;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Writes the primitive types of an ABC file. */
public class OutStream {
	private final OutputStream out;

	public OutStream(OutputStream out) {
		this.out = out;
	}

	public void u8(int v) throws IOException {
		out.write(v);
	}

	public void u16(int v) throws IOException {
		out.write(v);
		out.write(v >> 8);
	}

	/** Variable length: 7 bits a byte, low bits first, the high bit set while more follow. */
	public void u30(int v) throws IOException {
		for (; v > 0x7f; v >>>= 7)
			out.write(v & 0x7f | 0x80);
		out.write(v);
	}

	public void bytes(byte[] b) throws IOException {
		out.write(b);
	}

	/** A u30 byte length, then the UTF-8 bytes. */
	public void string(String s) throws IOException {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		u30(b.length);
		bytes(b);
	}
}
