// Stand-in for the Flex SDK class flash.swf.tags.DefineBits: DefineBitsJPEG2 (21) or, with
// alphaData, DefineBitsJPEG3 (35).
package flash.swf.tags;

public class DefineBits extends DefineTag {
	public int width;
	public int height;
	public byte[] data;
	/** The zlib-compressed alpha channel of a DefineBitsJPEG3. */
	public byte[] alphaData;

	public DefineBits(int code) {
		super(code);
	}
}
