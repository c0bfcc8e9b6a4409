// Stand-in for the Flex SDK class flash.swf.builder.types.Point, in pixels.
package flash.swf.builder.types;

public class Point {
	public double x;
	public double y;
}
