/*
 * Runs Main end to end in a temporary folder on an XML listing a PNG bitmapdata asset and a
 * bytearray asset.
 */
package com.obvivik.swift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesCompressedSwfHoldingTheAssets() throws Exception {
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", folder.newFile("logo.png"));
		byte[] data = "bytes of the data asset".getBytes(StandardCharsets.UTF_8);
		Files.write(folder.newFile("data.bin").toPath(), data);
		File assets = folder.newFile("assets.xml");
		Files.write(assets.toPath(), ("<assets><bitmapdata file='logo.png' class='Logo'/>"
				+ "<bytearray file='data.bin' class='Data'/></assets>").getBytes(StandardCharsets.UTF_8));
		File swf = new File(folder.getRoot(), "out.swf");

		Main.main(new String[] { assets.getPath(), swf.getPath() });

		SwfReader reader = new SwfReader(swf);
		// CWS means that everything after the 8-byte header is zlib-compressed.
		assertEquals("CWS", new String(reader.file, 0, 3, StandardCharsets.ISO_8859_1));
		String movie = new String(reader.movie, StandardCharsets.ISO_8859_1);
		// Binary data is stored unchanged, so its bytes must appear in the inflated movie;
		// ISO-8859-1 maps each byte to one char, so contains compares bytes.
		assertTrue(movie.contains(new String(data, StandardCharsets.ISO_8859_1)));
	}
}
