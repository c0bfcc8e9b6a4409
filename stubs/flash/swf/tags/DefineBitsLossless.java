// Stand-in for the Flex SDK class flash.swf.tags.DefineBitsLossless: DefineBitsLossless (20) or
// DefineBitsLossless2 (36).
package flash.swf.tags;

public class DefineBitsLossless extends DefineBits {
	/** 3: colour-mapped, 5: 32-bit pixels. */
	public int format;
	/** The colour table of format 3, one RGB (or, in tag 36, ARGB) int per entry. */
	public int[] colorData;

	public DefineBitsLossless(int code) {
		super(code);
	}
}
