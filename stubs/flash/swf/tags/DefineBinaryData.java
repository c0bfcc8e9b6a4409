// Stand-in for the Flex SDK class flash.swf.tags.DefineBinaryData (87).
package flash.swf.tags;

public class DefineBinaryData extends DefineTag {
	public byte[] data;

	public DefineBinaryData() {
		super(87);
	}
}
