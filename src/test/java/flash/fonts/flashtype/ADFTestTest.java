/*
 * Runs ADFTest.main with System.out captured in a buffer and checks the printed text. It looks for
 * exact lines from the math helpers and the alignment-zone fields, for ADFUnpackF32 values within
 * a tolerance, and for each glyph's detected zone line.
 */
package flash.fonts.flashtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ADFTestTest {
	@Test
	public void mainPrintsMathRoundTripAndDetectedZones() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			ADFTest.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps output redirected nowhere else if main throws.
			System.setOut(old);
		}
		// Removing carriage returns lets the expected "\n"-terminated lines match on any platform.
		String out = buf.toString().replace("\r", "");
		// -0.694375 * 2^3 = -5.555, which fits frexp's 0.5 <= |mantissa| < 1 rule.
		for (String s : new String[] {"frexp: 0.0 : 0\n", "frexp: 0.5 : 1\n", "frexp: -0.694375 : 3\n", "ADFGetRealQuadraticRoots: 2\n",
				"adf.xAlgnCoord = 20.0 : adf.yAlgnCoord = 40.0\n", "adf.xRange = 30.0 : adf.yRange = 50.0\n"}) {
			assertTrue(s, out.contains(s));
		}
		String[] unpacked = out.split("ADFUnpackF32: ");
		// The packed form keeps 10 mantissa bits, so a round trip errs by at most value / 2048;
		// value / 1024 leaves a margin.
		assertEquals(5.555, Double.parseDouble(unpacked[1].split("\n")[0]), 5.555 / 1024);
		assertEquals(1234.5679, Double.parseDouble(unpacked[2].split("\n")[0]), 1234.5679 / 1024);
		// Stem left edge, top, stem width, in ADF units (2048 an em, a tenth of the outlines' font units).
		for (String z : new String[] {"A 0.0 : 1466.0 : 0.0", "B 150.0 : 1466.0 : 194.0", "H 164.0 : 1466.0 : 194.0",
				"L 150.0 : 1466.0 : 194.0", "Z 0.0 : 1466.0 : 0.0", "l 131.0 : 1466.0 : 180.0", "z 0.0 : 1062.0 : 0.0"}) {
			// Takes the text after the "Generated:" header for that character up to the newline. A
			// zero left edge and width, as for A, Z and z, means that ADFDetectAlgnZones found no
			// span taller than wide and left the x zone empty.
			String line = out.split("zones for " + z.charAt(0) + ": \nGenerated:")[1].split("\n")[0];
			assertTrue(z + " got" + line, line.endsWith(" : " + z.substring(2) + " : 0.0"));
		}
	}
}
