/*
 * Runs console checks on the ADF helper code and prints every result to standard output rather
 * than asserting it. main calls three steps in a fixed order: math-helper calls, an alignment-zone
 * pack/unpack round trip, then alignment-zone detection on hard-coded glyph outlines.
 * GetFontOutlinesCB is the outline source for these checks. It fills the path held by the
 * FlexADFData it receives and returns that path. It is called directly, and it is also found by
 * name through reflection so it can be passed as a Method callback to ADFInitAlgnZoneDetection and
 * Method.invoke.
 */
package flash.fonts.flashtype;

import java.lang.reflect.Method;
import java.util.ArrayList;

import flash.fonts.flashtype.ADF.ADFGlyph;
import flash.fonts.flashtype.ADF.CTNode;
import flash.fonts.flashtype.ADF.InternCorner;
import flash.fonts.flashtype.ADF.InternPathElm;
import flash.fonts.flashtype.ADFAlgnZones.AlgnZoneState;
import flash.fonts.flashtype.ADFTypeSystem.ADFGenAttrs;
import flash.fonts.flashtype.ADFTypeSystem.ADFPath;
import flash.fonts.flashtype.ADFTypeSystem.ADFPenCmd;

/**
 * Holds only static members; each check builds its own inputs, so no state carries over between
 * checks except what the called ADF classes keep themselves.
 */
public class ADFTest {
	/**
	 * Any exception from the reflective lookup or the detection setup in generateADFAlgnZones
	 * propagates out of main and stops the run. The earlier checks have already printed by then.
	 */
	public static void main(String[] args) throws Exception {
		testADFMathUtils();
		testADF();
		generateADFAlgnZones();
	}

	/**
	 * frexp receives a FloatingPointValue and its return value is ignored. The result is read back
	 * from the same object's mantissa and exp fields, so the call must fill that object in place.
	 * The three inputs cover zero, one and a negative non-integer.
	 */
	private static void testADFMathUtils() {
		ADFMathUtils.FloatingPointValue x = new ADFMathUtils.FloatingPointValue(0);
		ADFMathUtils.frexp(x);
		System.out.println("frexp: " + x.mantissa + " : " + x.exp);
		
		x = new ADFMathUtils.FloatingPointValue(1);
		ADFMathUtils.frexp(x);
		System.out.println("frexp: " + x.mantissa + " : " + x.exp);
		
		x = new ADFMathUtils.FloatingPointValue(-5.555);
		ADFMathUtils.frexp(x);
		System.out.println("frexp: " + x.mantissa + " : " + x.exp);
		
		// Packs a float and immediately unpacks the packed value, printing both, so the output
		// shows how closely the round trip reproduces 5.555 and, below, 1234.5679.
		ADFMathUtils.ADFPackF32Result result = ADFMathUtils.ADFPackF32(5.555f);
		System.out.println("ADFPackF32: " + result.packedValue);
		float val = ADFMathUtils.ADFUnpackF32(result.packedValue);
		System.out.println("ADFUnpackF32: " + val);
		
		result = ADFMathUtils.ADFPackF32(1234.5679f);
		System.out.println("ADFPackF32: " + result.packedValue);
		val = ADFMathUtils.ADFUnpackF32(result.packedValue);
		System.out.println("ADFUnpackF32: " + val);
		
		// With coefficients 1, 0, -1 the polynomial is x*x - 1 or its negation, whichever end is
		// the leading term. Either way its real roots are +1 and -1, so the printed root count can
		// be checked by hand.
		ADFMathUtils.RootValue rv = ADFMathUtils.ADFGetRealQuadraticRoots(new double[]{1, 0, -1});
		System.out.println("ADFGetRealQuadraticRoots: " + rv.num);
		System.out.println("");
	}

	/**
	 * The same ADFGlyph is both the pack source and the unpack target. A field that unpacking does
	 * not write would keep its starting value (20, 30, 40, 50 or the mask) and still look restored
	 * in the output.
	 */
	private static void testADF() {
		ADFGlyph adf = new ADFGlyph();
		adf.xAlgnCoord = 20;
		adf.xRange = 30;
		adf.yAlgnCoord = 40;
		adf.yRange = 50;
		adf.algnZonesMask = 92345678;
		
		ADFPath path = new ADFPath();
		// Packing writes into path.algnZones and path.algnZonesMask, which are printed next. The
		// algnZones array must exist with at least two entries after this call, or the print
		// throws.
		ADF.ADFPackAlgnZones(adf, path);
		System.out.println("algnZones: " + path.algnZones[0] + " : " + path.algnZones[1]);
		System.out.println("algnZonesMask: " + path.algnZonesMask);
		
		// Unpacking reads the packed path back into adf, overwriting the coordinates, ranges and
		// mask that were set by hand above.
		ADF.ADFUnpackAlgnZones(path, adf);
		System.out.println("adf.xAlgnCoord = " + adf.xAlgnCoord + " : " + 
						   "adf.yAlgnCoord = " + adf.yAlgnCoord);
		System.out.println("adf.xRange = " + adf.xRange + " : " +
						   "adf.yRange = " + adf.yRange);
		System.out.println("adf.algnZonesMask = " + adf.algnZonesMask);
		System.out.println("");
	}

	/**
	 * Builds the internal path for the 'Z' outline with maxLevel 5 and maxError 0.0002, then dumps
	 * its header values, corners, contours, crossings, elements and cluster-tree nodes.
	 */
	@SuppressWarnings("unused")
	private static void createInternPath() throws Exception{
		Object unused = new Object();
		Method cb = getFontOutlinesMethod();
		
		ADFTypeSystem.ADFGenAttrs attr = new ADFGenAttrs();
		attr.maxLevel = 5;
		attr.maxError = 0.0002f;
		attr.distEps = 0;
		// Method.invoke gets a null receiver because GetFontOutlinesCB is static. The Character
		// argument is unboxed to the char parameter. A fresh FlexADFData gives the callback an
		// empty path to fill.
		ADF.InternPath ip = ADF.CreateInternPath((ADFPath)cb.invoke(null, new Object[] {unused, new FlexADFData(), new Character('Z')}), attr);
		System.out.println("*** InternPath ***");
		System.out.println("ADFUnitsPerEM: " + ip.ADFUnitsPerEM + ", FUToADFScale: " + ip.FUToADFScale);
		System.out.println("glyphOffsetX: " + ip.glyphOffsetX + ", glyphOffsetY: " + ip.glyphOffsetY);
		System.out.println("maxGridLines: " + ip.maxGridLines + ", numPathElements: " + ip.numPathElements);
		int i;
		for (i = 0; i < ip.numPathElements; i++) {
			InternCorner c = ip.corners[i];
			// Corner slots can be null, so only filled ones are printed. The elms and
			// clusterTreeRoot loops below index the same range without a null check and throw if
			// any slot in that range is null.
			if (c != null) {
				System.out.println("corner num: " + i + ", type: " + c.type + ", sec1ID: " + c.sec1ID + ", sec2ID: " + c.sec2ID);
				System.out.println("corner p: " + getFloatArrayString(c.p));
				System.out.println("corner t1: " + getFloatArrayString(c.t1) + " t2: " + getFloatArrayString(c.t2));
			}
		}
		System.out.println("contours: " + getIntArrayString(ip.contours));
		System.out.println("crossings: " + getFloatArrayString(ip.crossings));
		for(i = 0; i < ip.numPathElements; i++) {
			InternPathElm elm = ip.elms[i];
			System.out.println("elm c/featureID: " + elm.c1 + " : " + elm.c2 + " : " + elm.c3 + " : " + elm.featureID);
			System.out.println("elm e_ID: " + elm.e0_ID + " : " + elm.e1_ID);
			System.out.println("elm e0: " + getFloatArrayString(elm.e0));
			System.out.println("elm e1: " + getFloatArrayString(elm.e1));
		}
		for (i = 0; i < ip.numPathElements; i++) {
			CTNode node = ip.clusterTreeRoot[i];
			System.out.println("CTNode minDistSqr: " + node.minDistSqr + ", " +
					node.xMin + " : " + node.xMax + " : " + node.yMin + " : " + node.yMax);
		}

		System.out.println("*** end InternPath ***");
	}

	/**
	 * Generates a distance field for the 'Z' outline with the same attributes as createInternPath.
	 * It then prints cellsAndDists as Java source lines, first an array declaration and then one
	 * assignment per element, such as "cellArr[0] = ...;", so the output can be pasted into code.
	 */
	@SuppressWarnings("unused")
	private static void createADF() throws Exception {
		Object unused = new Object();
		Method cb = getFontOutlinesMethod();
		ADFTypeSystem.ADFGenAttrs attr = new ADFGenAttrs();
		attr.maxLevel = 5;
		attr.maxError = 0.0002f;
		attr.distEps = 0;
		// ADFGenerateADF returns a value that is cast to ADFGlyph. If it returns another type, a
		// ClassCastException is raised here.
		ADFGlyph adf = (ADFGlyph)ADF.ADFGenerateADF(unused, (ADFPath)cb.invoke(null, new Object[] {unused, new FlexADFData(), new Character('Z')}), attr);
		System.out.println("int[] cellArr = new int[" + adf.cellsAndDists.length + "];");
		for (int i = 0; i < adf.cellsAndDists.length; i++) {
			System.out.println("cellArr[" + i + "] = " + adf.cellsAndDists[i] + ";");
		}
	}
	
	/**
	 * Scans the public methods of ADFTest for the first one named GetFontOutlinesCB and returns
	 * null when none matches. getMethods lists only public methods, so the callback must stay
	 * public and keep that exact name for the lookup to find it.
	 */
	private static Method getFontOutlinesMethod() {
		Method cb = null;
		Method[] m = ADFTest.class.getMethods();
		for (int i = 0; i < m.length; i++) {
			if (m[i].getName().equals("GetFontOutlinesCB")) {
				cb = m[i];
				break;
			}
		}
		return cb;
	}
				
	/**
	 * Appends ", " after every element, including the last, so [1.0, 2.0] gives "1.0, 2.0, ". An
	 * empty array gives an empty string, and a null array throws NullPointerException on the
	 * length read.
	 */
	static String getFloatArrayString(float[] array) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
			sb.append(", ");
		}
		return sb.toString();
	}
	
	/**
	 * Same formatting as getFloatArrayString but for int arrays, with the same trailing separator
	 * and empty-array result.
	 */
	private static String getIntArrayString(int[] array) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
			sb.append(", ");
		}
		return sb.toString();
	}
	
	/**
	 * Sets up one alignment-zone detection state, using the reflected outline callback and a fresh
	 * FlexADFData, and passes that single state to every generateADF call in the listed order.
	 */
	private static void generateADFAlgnZones() throws Exception {
		Method cb = getFontOutlinesMethod();

		// Every argument other than the FlexADFData and the callback is null, and the result is
		// cast to AlgnZoneState. A null cb from the lookup is passed through unchanged.
		AlgnZoneState als = (AlgnZoneState)ADFAlgnZones.ADFInitAlgnZoneDetection(null, new FlexADFData(), null, cb, null);
		
		generateADF(als, 'A');
		generateADF(als, 'B');
		generateADF(als, 'H');
		generateADF(als, 'L');
		generateADF(als, 'Z');
		generateADF(als, 'l');
		generateADF(als, 'z');
	}

	/**
	 * Prints two lines per glyph for comparison. The first is the zones that detection writes into
	 * the glyph's path. The second is a fixed packed pair labelled "Flash Authoring", unpacked
	 * through the same ADFUnpackAlgnZones call.
	 */
	private static void generateADF(AlgnZoneState als, char charCode) {
	
		// A new FlexADFData per glyph means the outline is built into a path that no earlier glyph
		// has touched.
		ADFPath path = GetFontOutlinesCB(null, new FlexADFData(), charCode);
		ADFAlgnZones.ADFDetectAlgnZones(null, als, path);
		
		ADFGlyph adf = new ADFGlyph();
		// The first print reads path.algnZones[0] and [1], so detection must leave a path whose
		// algnZones array has at least two entries.
		ADF.ADFUnpackAlgnZones(path, adf);
		
		System.out.println("ADF align zones for " + charCode + ": ");
		System.out.println("Generated:       " + path.algnZones[0] + " : " + path.algnZones[1] + " : " + 
				adf.xAlgnCoord + " : " + adf.yAlgnCoord + " : " + adf.xRange + " : " + adf.yRange);

		// A fresh path carries the fixed values, so nothing from the detected path leaks into the
		// second unpack. The adf object is reused, and its fields are overwritten by the second
		// unpack.
		path = new ADFPath();
		path.algnZonesMask = 0x03;
		switch(charCode) {
			case 'A': path.algnZones = new long[] {0x365b, 0x42de0000}; break;
			case 'B': path.algnZones = new long[] {0x3664, 0x42de3f47}; break;
			case 'H': path.algnZones = new long[] {0x3682, 0x42de3fc0}; break;
			case 'L': path.algnZones = new long[] {0x365b, 0x42de0000}; break;
			case 'Z': path.algnZones = new long[] {0x365b, 0x42de0000}; break;
			case 'l': path.algnZones = new long[] {0x33fd, 0x42140000}; break;
			case 'z': path.algnZones = new long[] {0x33fd, 0x42140000}; break;
		}
		
		// For a character with no case in the switch, algnZones keeps whatever the new ADFPath
		// starts with. When that is null, this check skips the second unpack and print.
		if (path.algnZones != null) {
			ADF.ADFUnpackAlgnZones(path, adf);
			System.out.println("Flash Authoring: " + path.algnZones[0] + " : " + path.algnZones[1] + " : " + 
					adf.xAlgnCoord + " : " + adf.yAlgnCoord + " : " + adf.xRange + " : " + adf.yRange);
		}

		System.out.println("");
	}
	
	/**
	 * Each recognised character gets its own block. The block sets the units per em (20480 in
	 * every case), the character code and the ordered pen commands. It also sets the bounding box,
	 * the contour count and the pen-command count on tmpData.mPath. The blocks are independent
	 * if-statements, and at most one matches a given char. Any other char returns mPath exactly as
	 * the caller's FlexADFData holds it.
	 */
	public static ADFPath GetFontOutlinesCB(Object userData, Object temporaryData, char charCode) {
		// The cast requires temporaryData to be a FlexADFData, or a ClassCastException is thrown.
		// The returned path is the object stored in that FlexADFData, not a copy, so later changes
		// to the result also change tmpData.mPath.
		FlexADFData tmpData = (FlexADFData)temporaryData;
		if (charCode == 'A') {
			tmpData.mPath.fontUnitsPerEM = 20480;
			tmpData.mPath.charCode = 65;

			// In every block, each opCode 0 command is followed by commands that end on that same
			// point. In 'A', pc1 and pc9 are both (-30, 0), and pc10 and pc15 are both (4200,
			// 6020).
			ADFPenCmd pc1 = new ADFPenCmd();
			pc1.opCode = 0;
			pc1.x = -30;
			pc1.y = 0;

			ADFPenCmd pc2 = new ADFPenCmd();
			pc2.opCode = 1;
			pc2.x = 5600;
			pc2.y = 14660;

			ADFPenCmd pc3 = new ADFPenCmd();
			pc3.opCode = 1;
			pc3.x = 7690;
			pc3.y = 14660;

			ADFPenCmd pc4 = new ADFPenCmd();
			pc4.opCode = 1;
			pc4.x = 13690;
			pc4.y = 0;

			ADFPenCmd pc5 = new ADFPenCmd();
			pc5.opCode = 1;
			pc5.x = 11480;
			pc5.y = 0;

			ADFPenCmd pc6 = new ADFPenCmd();
			pc6.opCode = 1;
			pc6.x = 9770;
			pc6.y = 4440;

			ADFPenCmd pc7 = new ADFPenCmd();
			pc7.opCode = 1;
			pc7.x = 3640;
			pc7.y = 4440;

			ADFPenCmd pc8 = new ADFPenCmd();
			pc8.opCode = 1;
			pc8.x = 2030;
			pc8.y = 0;

			ADFPenCmd pc9 = new ADFPenCmd();
			pc9.opCode = 1;
			pc9.x = -30;
			pc9.y = 0;

			ADFPenCmd pc10 = new ADFPenCmd();
			pc10.opCode = 0;
			pc10.x = 4200;
			pc10.y = 6020;

			ADFPenCmd pc11 = new ADFPenCmd();
			pc11.opCode = 1;
			pc11.x = 9170;
			pc11.y = 6020;

			ADFPenCmd pc12 = new ADFPenCmd();
			pc12.opCode = 1;
			pc12.x = 7640;
			pc12.y = 10080;

			ADFPenCmd pc13 = new ADFPenCmd();
			// opCode 2 commands are the only ones that also set cx and cy. Commands with opCode 0
			// or 1 set just x and y.
			pc13.opCode = 2;
			pc13.x = 6600;
			pc13.y = 13120;
			pc13.cx = 6940;
			pc13.cy = 11930;

			ADFPenCmd pc14 = new ADFPenCmd();
			pc14.opCode = 2;
			pc14.x = 5810;
			pc14.y = 10320;
			pc14.cx = 6320;
			pc14.cy = 11710;

			ADFPenCmd pc15 = new ADFPenCmd();
			pc15.opCode = 1;
			pc15.x = 4200;
			pc15.y = 6020;

			// The list is sized to the command count and filled with index-based adds in ascending
			// order, which matches plain appends. Any new command must be added at the next index,
			// or add(index, ...) throws for an index beyond the current size.
			tmpData.mPath.penCmds = new ArrayList(15);
			tmpData.mPath.penCmds.add(0, pc1);
			tmpData.mPath.penCmds.add(1, pc2);
			tmpData.mPath.penCmds.add(2, pc3);
			tmpData.mPath.penCmds.add(3, pc4);
			tmpData.mPath.penCmds.add(4, pc5);
			tmpData.mPath.penCmds.add(5, pc6);
			tmpData.mPath.penCmds.add(6, pc7);
			tmpData.mPath.penCmds.add(7, pc8);
			tmpData.mPath.penCmds.add(8, pc9);
			tmpData.mPath.penCmds.add(9, pc10);
			tmpData.mPath.penCmds.add(10, pc11);
			tmpData.mPath.penCmds.add(11, pc12);
			tmpData.mPath.penCmds.add(12, pc13);
			tmpData.mPath.penCmds.add(13, pc14);
			tmpData.mPath.penCmds.add(14, pc15);

			// The bounds are the extremes of the outline's coordinates. For 'A', x runs from -30
			// (pc1) to 13690 (pc4), and y runs from 0 to 14660 (pc2, pc3).
			tmpData.mPath.glyphMinX = -30;
			tmpData.mPath.glyphMinY = -0.0f;
			tmpData.mPath.glyphMaxX = 13690;
			tmpData.mPath.glyphMaxY = 14660;
			// numContours equals the number of opCode 0 commands in the block. 'A' has two, at pc1
			// and pc10.
			tmpData.mPath.numContours = 2;
			// numPenCmds is taken from the list size, not written as a constant, so it stays equal
			// to the number of commands actually added.
			tmpData.mPath.numPenCmds = tmpData.mPath.penCmds.size();
		}

		// 'B' has three opCode 0 commands, at pc1, pc16 and pc26, and so numContours is 3. Its
		// largest x, 12570, comes from pc10 and from the control points of pc10 and pc11.
		if (charCode == 'B') {
			tmpData.mPath.fontUnitsPerEM = 20480;
			tmpData.mPath.charCode = 66;

			ADFPenCmd pc1 = new ADFPenCmd();
			pc1.opCode = 0;
			pc1.x = 1500;
			pc1.y = 0;

			ADFPenCmd pc2 = new ADFPenCmd();
			pc2.opCode = 1;
			pc2.x = 1500;
			pc2.y = 14660;

			ADFPenCmd pc3 = new ADFPenCmd();
			pc3.opCode = 1;
			pc3.x = 7000;
			pc3.y = 14660;

			ADFPenCmd pc4 = new ADFPenCmd();
			pc4.opCode = 2;
			pc4.x = 9695;
			pc4.y = 14215;
			pc4.cx = 8680;
			pc4.cy = 14660;

			ADFPenCmd pc5 = new ADFPenCmd();
			pc5.opCode = 2;
			pc5.x = 11285;
			pc5.y = 12845;
			pc5.cx = 10710;
			pc5.cy = 13770;

			ADFPenCmd pc6 = new ADFPenCmd();
			pc6.opCode = 2;
			pc6.x = 11860;
			pc6.y = 10910;
			pc6.cx = 11860;
			pc6.cy = 11920;

			ADFPenCmd pc7 = new ADFPenCmd();
			pc7.opCode = 2;
			pc7.x = 11350;
			pc7.y = 9140;
			pc7.cx = 11860;
			pc7.cy = 9970;

			ADFPenCmd pc8 = new ADFPenCmd();
			pc8.opCode = 2;
			pc8.x = 9810;
			pc8.y = 7800;
			pc8.cx = 10840;
			pc8.cy = 8310;

			ADFPenCmd pc9 = new ADFPenCmd();
			pc9.opCode = 2;
			pc9.x = 11855;
			pc9.y = 6470;
			pc9.cx = 11140;
			pc9.cy = 7410;

			ADFPenCmd pc10 = new ADFPenCmd();
			pc10.opCode = 2;
			pc10.x = 12570;
			pc10.y = 4250;
			pc10.cx = 12570;
			pc10.cy = 5530;

			ADFPenCmd pc11 = new ADFPenCmd();
			pc11.opCode = 2;
			pc11.x = 12135;
			pc11.y = 2335;
			pc11.cx = 12570;
			pc11.cy = 3220;

			ADFPenCmd pc12 = new ADFPenCmd();
			pc12.opCode = 2;
			pc12.x = 11060;
			pc12.y = 970;
			pc12.cx = 11700;
			pc12.cy = 1450;

			ADFPenCmd pc13 = new ADFPenCmd();
			pc13.opCode = 2;
			pc13.x = 9455;
			pc13.y = 245;
			pc13.cx = 10420;
			pc13.cy = 490;

			ADFPenCmd pc14 = new ADFPenCmd();
			pc14.opCode = 2;
			pc14.x = 7090;
			pc14.y = 0;
			pc14.cx = 8490;
			pc14.cy = 0;

			ADFPenCmd pc15 = new ADFPenCmd();
			pc15.opCode = 1;
			pc15.x = 1500;
			pc15.y = 0;

			// Second contour of 'B', from (3440, 8500) back to (3440, 8500).
			ADFPenCmd pc16 = new ADFPenCmd();
			pc16.opCode = 0;
			pc16.x = 3440;
			pc16.y = 8500;

			ADFPenCmd pc17 = new ADFPenCmd();
			pc17.opCode = 1;
			pc17.x = 6610;
			pc17.y = 8500;

			ADFPenCmd pc18 = new ADFPenCmd();
			pc18.opCode = 2;
			pc18.x = 8460;
			pc18.y = 8670;
			pc18.cx = 7900;
			pc18.cy = 8500;

			ADFPenCmd pc19 = new ADFPenCmd();
			pc19.opCode = 2;
			pc19.x = 9575;
			pc19.y = 9400;
			pc19.cx = 9200;
			pc19.cy = 8890;

			ADFPenCmd pc20 = new ADFPenCmd();
			pc20.opCode = 2;
			pc20.x = 9950;
			pc20.y = 10680;
			pc20.cx = 9950;
			pc20.cy = 9910;

			ADFPenCmd pc21 = new ADFPenCmd();
			pc21.opCode = 2;
			pc21.x = 9600;
			pc21.y = 11965;
			pc21.cx = 9950;
			pc21.cy = 11410;

			ADFPenCmd pc22 = new ADFPenCmd();
			pc22.opCode = 2;
			pc22.x = 8600;
			pc22.y = 12725;
			pc22.cx = 9250;
			pc22.cy = 12520;

			ADFPenCmd pc23 = new ADFPenCmd();
			pc23.opCode = 2;
			pc23.x = 6370;
			pc23.y = 12930;
			pc23.cx = 7950;
			pc23.cy = 12930;

			ADFPenCmd pc24 = new ADFPenCmd();
			pc24.opCode = 1;
			pc24.x = 3440;
			pc24.y = 12930;

			ADFPenCmd pc25 = new ADFPenCmd();
			pc25.opCode = 1;
			pc25.x = 3440;
			pc25.y = 8500;

			// Third contour of 'B', from (3440, 1730) back to (3440, 1730).
			ADFPenCmd pc26 = new ADFPenCmd();
			pc26.opCode = 0;
			pc26.x = 3440;
			pc26.y = 1730;

			ADFPenCmd pc27 = new ADFPenCmd();
			pc27.opCode = 1;
			pc27.x = 7090;
			pc27.y = 1730;

			ADFPenCmd pc28 = new ADFPenCmd();
			pc28.opCode = 2;
			pc28.x = 8410;
			pc28.y = 1800;
			pc28.cx = 8030;
			pc28.cy = 1730;

			ADFPenCmd pc29 = new ADFPenCmd();
			pc29.opCode = 2;
			pc29.x = 9530;
			pc29.y = 2200;
			pc29.cx = 9080;
			pc29.cy = 1920;

			ADFPenCmd pc30 = new ADFPenCmd();
			pc30.opCode = 2;
			pc30.x = 10270;
			pc30.y = 3015;
			pc30.cx = 9980;
			pc30.cy = 2480;

			ADFPenCmd pc31 = new ADFPenCmd();
			pc31.opCode = 2;
			pc31.x = 10560;
			pc31.y = 4250;
			pc31.cx = 10560;
			pc31.cy = 3550;

			ADFPenCmd pc32 = new ADFPenCmd();
			pc32.opCode = 2;
			pc32.x = 10140;
			pc32.y = 5675;
			pc32.cx = 10560;
			pc32.cy = 5070;

			ADFPenCmd pc33 = new ADFPenCmd();
			pc33.opCode = 2;
			pc33.x = 8975;
			pc33.y = 6525;
			pc33.cx = 9720;
			pc33.cy = 6280;

			ADFPenCmd pc34 = new ADFPenCmd();
			pc34.opCode = 2;
			pc34.x = 6830;
			pc34.y = 6770;
			pc34.cx = 8230;
			pc34.cy = 6770;

			ADFPenCmd pc35 = new ADFPenCmd();
			pc35.opCode = 1;
			pc35.x = 3440;
			pc35.y = 6770;

			ADFPenCmd pc36 = new ADFPenCmd();
			pc36.opCode = 1;
			pc36.x = 3440;
			pc36.y = 1730;

			tmpData.mPath.penCmds = new ArrayList(36);
			tmpData.mPath.penCmds.add(0, pc1);
			tmpData.mPath.penCmds.add(1, pc2);
			tmpData.mPath.penCmds.add(2, pc3);
			tmpData.mPath.penCmds.add(3, pc4);
			tmpData.mPath.penCmds.add(4, pc5);
			tmpData.mPath.penCmds.add(5, pc6);
			tmpData.mPath.penCmds.add(6, pc7);
			tmpData.mPath.penCmds.add(7, pc8);
			tmpData.mPath.penCmds.add(8, pc9);
			tmpData.mPath.penCmds.add(9, pc10);
			tmpData.mPath.penCmds.add(10, pc11);
			tmpData.mPath.penCmds.add(11, pc12);
			tmpData.mPath.penCmds.add(12, pc13);
			tmpData.mPath.penCmds.add(13, pc14);
			tmpData.mPath.penCmds.add(14, pc15);
			tmpData.mPath.penCmds.add(15, pc16);
			tmpData.mPath.penCmds.add(16, pc17);
			tmpData.mPath.penCmds.add(17, pc18);
			tmpData.mPath.penCmds.add(18, pc19);
			tmpData.mPath.penCmds.add(19, pc20);
			tmpData.mPath.penCmds.add(20, pc21);
			tmpData.mPath.penCmds.add(21, pc22);
			tmpData.mPath.penCmds.add(22, pc23);
			tmpData.mPath.penCmds.add(23, pc24);
			tmpData.mPath.penCmds.add(24, pc25);
			tmpData.mPath.penCmds.add(25, pc26);
			tmpData.mPath.penCmds.add(26, pc27);
			tmpData.mPath.penCmds.add(27, pc28);
			tmpData.mPath.penCmds.add(28, pc29);
			tmpData.mPath.penCmds.add(29, pc30);
			tmpData.mPath.penCmds.add(30, pc31);
			tmpData.mPath.penCmds.add(31, pc32);
			tmpData.mPath.penCmds.add(32, pc33);
			tmpData.mPath.penCmds.add(33, pc34);
			tmpData.mPath.penCmds.add(34, pc35);
			tmpData.mPath.penCmds.add(35, pc36);

			tmpData.mPath.glyphMinX = 1500;
			tmpData.mPath.glyphMinY = -0.0f;
			tmpData.mPath.glyphMaxX = 12570;
			tmpData.mPath.glyphMaxY = 14660;
			tmpData.mPath.numContours = 3;
			tmpData.mPath.numPenCmds = tmpData.mPath.penCmds.size();
		}

		// 'Z' is one contour of 13 commands, and only pc4 has opCode 2. It starts and ends at
		// (410, 0), with x from 410 to 12000 and y from 0 to 14660.
		if (charCode == 'Z') {
			tmpData.mPath.fontUnitsPerEM = 20480;
			tmpData.mPath.charCode = 90;

			ADFPenCmd pc1 = new ADFPenCmd();
			pc1.opCode = 0;
			pc1.x = 410;
			pc1.y = 0;

			ADFPenCmd pc2 = new ADFPenCmd();
			pc2.opCode = 1;
			pc2.x = 410;
			pc2.y = 1800;

			ADFPenCmd pc3 = new ADFPenCmd();
			pc3.opCode = 1;
			pc3.x = 7920;
			pc3.y = 11190;

			ADFPenCmd pc4 = new ADFPenCmd();
			pc4.opCode = 2;
			pc4.x = 9440;
			pc4.y = 12930;
			pc4.cx = 8720;
			pc4.cy = 12190;

			ADFPenCmd pc5 = new ADFPenCmd();
			pc5.opCode = 1;
			pc5.x = 1260;
			pc5.y = 12930;

			ADFPenCmd pc6 = new ADFPenCmd();
			pc6.opCode = 1;
			pc6.x = 1260;
			pc6.y = 14660;

			ADFPenCmd pc7 = new ADFPenCmd();
			pc7.opCode = 1;
			pc7.x = 11760;
			pc7.y = 14660;

			ADFPenCmd pc8 = new ADFPenCmd();
			pc8.opCode = 1;
			pc8.x = 11760;
			pc8.y = 12930;

			ADFPenCmd pc9 = new ADFPenCmd();
			pc9.opCode = 1;
			pc9.x = 3530;
			pc9.y = 2760;

			ADFPenCmd pc10 = new ADFPenCmd();
			pc10.opCode = 1;
			pc10.x = 2640;
			pc10.y = 1730;

			ADFPenCmd pc11 = new ADFPenCmd();
			pc11.opCode = 1;
			pc11.x = 12000;
			pc11.y = 1730;

			ADFPenCmd pc12 = new ADFPenCmd();
			pc12.opCode = 1;
			pc12.x = 12000;
			pc12.y = 0;

			ADFPenCmd pc13 = new ADFPenCmd();
			pc13.opCode = 1;
			pc13.x = 410;
			pc13.y = 0;

			tmpData.mPath.penCmds = new ArrayList(13);
			tmpData.mPath.penCmds.add(0, pc1);
			tmpData.mPath.penCmds.add(1, pc2);
			tmpData.mPath.penCmds.add(2, pc3);
			tmpData.mPath.penCmds.add(3, pc4);
			tmpData.mPath.penCmds.add(4, pc5);
			tmpData.mPath.penCmds.add(5, pc6);
			tmpData.mPath.penCmds.add(6, pc7);
			tmpData.mPath.penCmds.add(7, pc8);
			tmpData.mPath.penCmds.add(8, pc9);
			tmpData.mPath.penCmds.add(9, pc10);
			tmpData.mPath.penCmds.add(10, pc11);
			tmpData.mPath.penCmds.add(11, pc12);
			tmpData.mPath.penCmds.add(12, pc13);

			tmpData.mPath.glyphMinX = 410;
			tmpData.mPath.glyphMinY = -0.0f;
			tmpData.mPath.glyphMaxX = 12000;
			tmpData.mPath.glyphMaxY = 14660;
			tmpData.mPath.numContours = 1;
			tmpData.mPath.numPenCmds = tmpData.mPath.penCmds.size();
		}
		// 'z' is one contour of 14 commands, with pc4 and pc11 as its only opCode 2 commands. Its
		// top is at 10620 (pc6, pc7), lower than the 14660 top of the capital letters.
		if (charCode == 'z') {
			tmpData.mPath.fontUnitsPerEM = 20480;
			tmpData.mPath.charCode = 122;

			ADFPenCmd pc1 = new ADFPenCmd();
			pc1.opCode = 0;
			pc1.x = 400;
			pc1.y = 0;

			ADFPenCmd pc2 = new ADFPenCmd();
			pc2.opCode = 1;
			pc2.x = 400;
			pc2.y = 1460;

			ADFPenCmd pc3 = new ADFPenCmd();
			pc3.opCode = 1;
			pc3.x = 7160;
			pc3.y = 9220;

			ADFPenCmd pc4 = new ADFPenCmd();
			pc4.opCode = 2;
			pc4.x = 5130;
			pc4.y = 9160;
			pc4.cx = 6010;
			pc4.cy = 9160;

			ADFPenCmd pc5 = new ADFPenCmd();
			pc5.opCode = 1;
			pc5.x = 800;
			pc5.y = 9160;

			ADFPenCmd pc6 = new ADFPenCmd();
			pc6.opCode = 1;
			pc6.x = 800;
			pc6.y = 10620;

			ADFPenCmd pc7 = new ADFPenCmd();
			pc7.opCode = 1;
			pc7.x = 9480;
			pc7.y = 10620;

			ADFPenCmd pc8 = new ADFPenCmd();
			pc8.opCode = 1;
			pc8.x = 9480;
			pc8.y = 9430;

			ADFPenCmd pc9 = new ADFPenCmd();
			pc9.opCode = 1;
			pc9.x = 3730;
			pc9.y = 2690;

			ADFPenCmd pc10 = new ADFPenCmd();
			pc10.opCode = 1;
			pc10.x = 2620;
			pc10.y = 1460;

			ADFPenCmd pc11 = new ADFPenCmd();
			pc11.opCode = 2;
			pc11.x = 4890;
			pc11.y = 1550;
			pc11.cx = 3830;
			pc11.cy = 1550;

			ADFPenCmd pc12 = new ADFPenCmd();
			pc12.opCode = 1;
			pc12.x = 9800;
			pc12.y = 1550;

			ADFPenCmd pc13 = new ADFPenCmd();
			pc13.opCode = 1;
			pc13.x = 9800;
			pc13.y = 0;

			ADFPenCmd pc14 = new ADFPenCmd();
			pc14.opCode = 1;
			pc14.x = 400;
			pc14.y = 0;

			tmpData.mPath.penCmds = new ArrayList(14);
			tmpData.mPath.penCmds.add(0, pc1);
			tmpData.mPath.penCmds.add(1, pc2);
			tmpData.mPath.penCmds.add(2, pc3);
			tmpData.mPath.penCmds.add(3, pc4);
			tmpData.mPath.penCmds.add(4, pc5);
			tmpData.mPath.penCmds.add(5, pc6);
			tmpData.mPath.penCmds.add(6, pc7);
			tmpData.mPath.penCmds.add(7, pc8);
			tmpData.mPath.penCmds.add(8, pc9);
			tmpData.mPath.penCmds.add(9, pc10);
			tmpData.mPath.penCmds.add(10, pc11);
			tmpData.mPath.penCmds.add(11, pc12);
			tmpData.mPath.penCmds.add(12, pc13);
			tmpData.mPath.penCmds.add(13, pc14);

			tmpData.mPath.glyphMinX = 400;
			tmpData.mPath.glyphMinY = -0.0f;
			tmpData.mPath.glyphMaxX = 9800;
			tmpData.mPath.glyphMaxY = 10620;
			tmpData.mPath.numContours = 1;
			tmpData.mPath.numPenCmds = tmpData.mPath.penCmds.size();
		}
		
		// 'L', 'l' and 'H' use only opCodes 0 and 1 and have one contour each. 'L' runs from
		// (1500, 0) back to (1500, 0) in 7 commands.
		if (charCode == 'L') {
			tmpData.mPath.fontUnitsPerEM = 20480;
			tmpData.mPath.charCode = 76;

			ADFPenCmd pc1 = new ADFPenCmd();
			pc1.opCode = 0;
			pc1.x = 1500;
			pc1.y = 0;

			ADFPenCmd pc2 = new ADFPenCmd();
			pc2.opCode = 1;
			pc2.x = 1500;
			pc2.y = 14660;

			ADFPenCmd pc3 = new ADFPenCmd();
			pc3.opCode = 1;
			pc3.x = 3440;
			pc3.y = 14660;

			ADFPenCmd pc4 = new ADFPenCmd();
			pc4.opCode = 1;
			pc4.x = 3440;
			pc4.y = 1730;

			ADFPenCmd pc5 = new ADFPenCmd();
			pc5.opCode = 1;
			pc5.x = 10660;
			pc5.y = 1730;

			ADFPenCmd pc6 = new ADFPenCmd();
			pc6.opCode = 1;
			pc6.x = 10660;
			pc6.y = 0;

			ADFPenCmd pc7 = new ADFPenCmd();
			pc7.opCode = 1;
			pc7.x = 1500;
			pc7.y = 0;

			tmpData.mPath.penCmds = new ArrayList(7);
			tmpData.mPath.penCmds.add(0, pc1);
			tmpData.mPath.penCmds.add(1, pc2);
			tmpData.mPath.penCmds.add(2, pc3);
			tmpData.mPath.penCmds.add(3, pc4);
			tmpData.mPath.penCmds.add(4, pc5);
			tmpData.mPath.penCmds.add(5, pc6);
			tmpData.mPath.penCmds.add(6, pc7);

			tmpData.mPath.glyphMinX = 1500;
			tmpData.mPath.glyphMinY = -0.0f;
			tmpData.mPath.glyphMaxX = 10660;
			tmpData.mPath.glyphMaxY = 14660;
			tmpData.mPath.numContours = 1;
			tmpData.mPath.numPenCmds = tmpData.mPath.penCmds.size();
		}

		// 'l' is a single rectangle from x 1310 to 3110 and y 0 to 14660: one start point, four
		// line ends and a return to (1310, 0).
		if (charCode == 'l') {
			tmpData.mPath.fontUnitsPerEM = 20480;
			tmpData.mPath.charCode = 108;

			ADFPenCmd pc1 = new ADFPenCmd();
			pc1.opCode = 0;
			pc1.x = 1310;
			pc1.y = 0;

			ADFPenCmd pc2 = new ADFPenCmd();
			pc2.opCode = 1;
			pc2.x = 1310;
			pc2.y = 14660;

			ADFPenCmd pc3 = new ADFPenCmd();
			pc3.opCode = 1;
			pc3.x = 3110;
			pc3.y = 14660;

			ADFPenCmd pc4 = new ADFPenCmd();
			pc4.opCode = 1;
			pc4.x = 3110;
			pc4.y = 0;

			ADFPenCmd pc5 = new ADFPenCmd();
			pc5.opCode = 1;
			pc5.x = 1310;
			pc5.y = 0;

			tmpData.mPath.penCmds = new ArrayList(5);
			tmpData.mPath.penCmds.add(0, pc1);
			tmpData.mPath.penCmds.add(1, pc2);
			tmpData.mPath.penCmds.add(2, pc3);
			tmpData.mPath.penCmds.add(3, pc4);
			tmpData.mPath.penCmds.add(4, pc5);

			tmpData.mPath.glyphMinX = 1310;
			tmpData.mPath.glyphMinY = -0.0f;
			tmpData.mPath.glyphMaxX = 3110;
			tmpData.mPath.glyphMaxY = 14660;
			tmpData.mPath.numContours = 1;
			tmpData.mPath.numPenCmds = tmpData.mPath.penCmds.size();
		}

		// 'H' is traced as one 13-command contour with two height levels, y 8640 and y 6910,
		// between the left stem (x 1640 to 3580) and the right stem (x 11200 to 13140).
		if (charCode == 'H') {
			tmpData.mPath.fontUnitsPerEM = 20480;
			tmpData.mPath.charCode = 72;

			ADFPenCmd pc1 = new ADFPenCmd();
			pc1.opCode = 0;
			pc1.x = 1640;
			pc1.y = 0;

			ADFPenCmd pc2 = new ADFPenCmd();
			pc2.opCode = 1;
			pc2.x = 1640;
			pc2.y = 14660;

			ADFPenCmd pc3 = new ADFPenCmd();
			pc3.opCode = 1;
			pc3.x = 3580;
			pc3.y = 14660;

			ADFPenCmd pc4 = new ADFPenCmd();
			pc4.opCode = 1;
			pc4.x = 3580;
			pc4.y = 8640;

			ADFPenCmd pc5 = new ADFPenCmd();
			pc5.opCode = 1;
			pc5.x = 11200;
			pc5.y = 8640;

			ADFPenCmd pc6 = new ADFPenCmd();
			pc6.opCode = 1;
			pc6.x = 11200;
			pc6.y = 14660;

			ADFPenCmd pc7 = new ADFPenCmd();
			pc7.opCode = 1;
			pc7.x = 13140;
			pc7.y = 14660;

			ADFPenCmd pc8 = new ADFPenCmd();
			pc8.opCode = 1;
			pc8.x = 13140;
			pc8.y = 0;

			ADFPenCmd pc9 = new ADFPenCmd();
			pc9.opCode = 1;
			pc9.x = 11200;
			pc9.y = 0;

			ADFPenCmd pc10 = new ADFPenCmd();
			pc10.opCode = 1;
			pc10.x = 11200;
			pc10.y = 6910;

			ADFPenCmd pc11 = new ADFPenCmd();
			pc11.opCode = 1;
			pc11.x = 3580;
			pc11.y = 6910;

			ADFPenCmd pc12 = new ADFPenCmd();
			pc12.opCode = 1;
			pc12.x = 3580;
			pc12.y = 0;

			ADFPenCmd pc13 = new ADFPenCmd();
			pc13.opCode = 1;
			pc13.x = 1640;
			pc13.y = 0;

			tmpData.mPath.penCmds = new ArrayList(13);
			tmpData.mPath.penCmds.add(0, pc1);
			tmpData.mPath.penCmds.add(1, pc2);
			tmpData.mPath.penCmds.add(2, pc3);
			tmpData.mPath.penCmds.add(3, pc4);
			tmpData.mPath.penCmds.add(4, pc5);
			tmpData.mPath.penCmds.add(5, pc6);
			tmpData.mPath.penCmds.add(6, pc7);
			tmpData.mPath.penCmds.add(7, pc8);
			tmpData.mPath.penCmds.add(8, pc9);
			tmpData.mPath.penCmds.add(9, pc10);
			tmpData.mPath.penCmds.add(10, pc11);
			tmpData.mPath.penCmds.add(11, pc12);
			tmpData.mPath.penCmds.add(12, pc13);

			tmpData.mPath.glyphMinX = 1640;
			tmpData.mPath.glyphMinY = -0.0f;
			tmpData.mPath.glyphMaxX = 13140;
			tmpData.mPath.glyphMaxY = 14660;
			tmpData.mPath.numContours = 1;
			tmpData.mPath.numPenCmds = tmpData.mPath.penCmds.size();
		}
		
		// Returned even when no block matched, so callers receive the caller's own mPath with
		// whatever it held before.
		return tmpData.mPath;
	}

}
