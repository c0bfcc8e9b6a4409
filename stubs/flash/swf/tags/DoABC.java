// Stand-in for the Flex SDK class flash.swf.tags.DoABC (82).
package flash.swf.tags;

public class DoABC {
	public byte[] abc;
}
