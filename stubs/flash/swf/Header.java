// Stand-in for the Flex SDK class flash.swf.Header.
package flash.swf;

import flash.swf.types.Rect;

public class Header {
	public int version;
	public Rect size;
	public int rate;
	public boolean compressed;
}
