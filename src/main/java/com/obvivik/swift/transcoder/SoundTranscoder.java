package com.obvivik.swift.transcoder;

import flash.swf.tags.DefineSound;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns an MP3 file (MPEG 1, 2 or 2.5 Layer III) into a DefineSound.
 */
public class SoundTranscoder {
	private static final int[] KBPS1 = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	private static final int[] KBPS2 = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };
	private static final int[] RATES = { 44100, 48000, 32000 };

	public DefineSound transcode(InputStream in, String name) throws IOException {
		byte[] b = in.readAllBytes();
		int pos = 0;
		// ID3v2: 10-byte header with a syncsafe size, plus 10 when the footer flag is set
		if (b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
			pos = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | b[9] & 0x7f)
					+ ((b[5] & 0x10) != 0 ? 10 : 0);
		}
		while (pos < b.length && frameLength(b, pos) == 0) {
			pos++;
		}
		if (pos >= b.length) {
			throw new IOException("No MP3 frame found in sound asset " + name);
		}
		DefineSound sound = new DefineSound();
		int h = header(b, pos);
		int version = h >> 19 & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
		int rate = hz(h);
		// nearest of the SWF rates 5512, 11025, 22050, 44100 (codes 0-3)
		sound.rate = rate > 33075 ? 3 : rate > 16537 ? 2 : rate > 8268 ? 1 : 0;
		sound.format = 2;
		sound.size = 1;
		sound.type = (h >> 6 & 3) == 3 ? 0 : 1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0); // SeekSamples (SI16) 0
		out.write(0);
		int frames = 0;
		for (int len; (len = frameLength(b, pos)) > 0; pos += len, frames++) {
			out.write(b, pos, len);
		}
		sound.sampleCount = (long) frames * (version == 3 ? 1152 : 576);
		sound.data = out.toByteArray();
		return sound;
	}

	private static int header(byte[] b, int pos) {
		return (b[pos] & 0xff) << 24 | (b[pos + 1] & 0xff) << 16 | (b[pos + 2] & 0xff) << 8 | b[pos + 3] & 0xff;
	}

	// MPEG 2 halves the MPEG 1 sample rates, MPEG 2.5 quarters them.
	private static int hz(int h) {
		int version = h >> 19 & 3;
		return RATES[h >> 10 & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
	}

	// Length of the Layer III frame at pos, or 0 if there is no whole valid frame there.
	private static int frameLength(byte[] b, int pos) {
		if (pos + 4 > b.length) {
			return 0;
		}
		int h = header(b, pos);
		int version = h >> 19 & 3, kbps = h >> 12 & 15, rate = h >> 10 & 3;
		if ((h & 0xffe00000) != 0xffe00000 || version == 1 || (h >> 17 & 3) != 1 || kbps == 0 || kbps == 15
				|| rate == 3) {
			return 0;
		}
		int len = version == 3 ? 144000 * KBPS1[kbps] / hz(h) : 72000 * KBPS2[kbps] / hz(h);
		len += h >> 9 & 1;
		return pos + len <= b.length ? len : 0;
	}
}
