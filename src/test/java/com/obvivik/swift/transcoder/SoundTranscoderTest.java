package com.obvivik.swift.transcoder;

import static org.junit.Assert.*;

import com.obvivik.swift.SwfReader;
import com.obvivik.swift.types.SoundType;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class SoundTranscoderTest {
	private SwfReader build(String file, String className) throws Exception {
		File swf = File.createTempFile("sound", ".swf");
		swf.deleteOnExit();
		return SwfReader.build(new SoundType(), file, className, swf);
	}

	// tone.mp3: 0.2 s of 22050 Hz mono sine, `lame -t -b 32 --add-id3v2 --tt tone`; lame reported
	// 10 MPEG-2 frames (576 samples each) between a 102-byte ID3v2 tag and a 128-byte ID3v1 tag.
	@Test
	public void mp3BecomesDefineSound() throws Exception {
		File mp3 = new File(getClass().getResource("/tone.mp3").toURI());
		SwfReader swf = build(mp3.getPath(), "Tone");
		byte[] body = swf.tags(14).get(0).body;
		assertEquals(2 << 4 | 2 << 2 | 1 << 1 | 0, body[2]); // MP3, 22 kHz, 16-bit, mono
		assertEquals(10 * 576, SwfReader.u16(body, 3) | SwfReader.u16(body, 5) << 16);
		assertEquals(0, SwfReader.u16(body, 7)); // SeekSamples
		byte[] file = Files.readAllBytes(mp3.toPath());
		assertArrayEquals(Arrays.copyOfRange(file, 102, file.length - 128), Arrays.copyOfRange(body, 9, body.length));
		assertTrue(new String(swf.tags(82).get(0).body, "ISO-8859-1").contains("flash.media"));
	}

	@Test
	public void fileWithoutFramesIsRefused() throws Exception {
		File bad = File.createTempFile("bad", ".mp3");
		bad.deleteOnExit();
		Files.write(bad.toPath(), "not an mp3".getBytes());
		try {
			build(bad.getPath(), "BadSound");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("BadSound"));
		}
	}
}
