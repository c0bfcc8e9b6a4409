// Stand-in for the Flex SDK class flash.swf.types.Matrix; scales are 16.16 fixed point.
package flash.swf.types;

public class Matrix {
	public boolean hasScale;
	public int scaleX;
	public int scaleY;
}
