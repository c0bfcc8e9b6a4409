// Stand-in for the Flex SDK class flash.swf.SwfUtils.
package flash.swf;

public class SwfUtils {
	public static int colorToInt(int red, int green, int blue) {
		return (red << 16) | (green << 8) | blue;
	}
}
