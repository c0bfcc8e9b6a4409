/*
 * Test helper that loads a SWF, inflates the body when the file is CWS and skips the frame RECT,
 * rate and count. It splits the rest into tags in file order. tags(code) filters them, and build
 * drives SWFFactory for a single asset.
 */
package com.obvivik.swift;

import com.obvivik.swift.swf.SWFFactory;
import com.obvivik.swift.types.BaseType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Inflater;

/**
 * Test helper: splits a SWF file into its top-level tags.
 */
public class SwfReader {
	public static class Tag {
		public int code;
		public byte[] body;
	}

	public byte[] file;
	/** Everything after the signature, version and length, inflated when the file is CWS. */
	public byte[] movie;
	public List<Tag> tags = new ArrayList<Tag>();

	public SwfReader(File swf) throws Exception {
		file = Files.readAllBytes(swf.toPath());
		movie = Arrays.copyOfRange(file, 8, file.length);
		// Only the signature's first letter is checked: C means inflate, and any other letter is
		// read as uncompressed.
		if (file[0] == 'C') {
			movie = inflate(movie);
		}
		// The top 5 bits give n, the four RECT fields take 4n bits, and rounding up to whole bytes
		// and adding 2 for the rate and 2 for the count gives the first tag. For n = 15:
		// (60+5+7)/8 = 9, so tags start at 13.
		int pos = (((movie[0] & 0xff) >> 3) * 4 + 5 + 7) / 8 + 4;
		while (pos < movie.length) {
			int head = u16(movie, pos);
			// The low 6 bits hold the length and the upper 10 the code; 0x3f means that a 32-bit
			// length follows.
			int length = head & 0x3f;
			pos += 2;
			if (length == 0x3f) {
				length = u16(movie, pos) | u16(movie, pos + 2) << 16;
				pos += 4;
			}
			Tag tag = new Tag();
			tag.code = head >> 6;
			tag.body = Arrays.copyOfRange(movie, pos, pos + length);
			tags.add(tag);
			pos += length;
		}
	}

	/** Runs SWFFactory on the one asset, given its file and class name, into out, and reads the result. */
	public static SwfReader build(BaseType asset, String file, String className, File out) throws Exception {
		asset.setFile(file);
		asset.setClassName(className);
		ArrayList<BaseType> list = new ArrayList<BaseType>();
		list.add(asset);
		SWFFactory factory = new SWFFactory();
		factory.startSWF();
		factory.writeTags(list);
		factory.outputSWF(out.getPath());
		return new SwfReader(out);
	}

	public List<Tag> tags(int code) {
		List<Tag> found = new ArrayList<Tag>();
		for (Tag tag : tags) {
			if (tag.code == code) {
				found.add(tag);
			}
		}
		return found;
	}

	public static int u16(byte[] b, int pos) {
		return (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8;
	}

	public static byte[] inflate(byte[] data) throws Exception {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!inflater.finished()) {
			int n = inflater.inflate(buf);
			// Zero output while more input is needed means the data ended before the zlib end
			// marker; without this check the loop would never end.
			if (n == 0 && inflater.needsInput()) {
				throw new IllegalStateException("truncated zlib data");
			}
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
