// Stand-in for the Flex SDK class flash.swf.types.Rect, in twips.
package flash.swf.types;

public class Rect {
	public int xMin;
	public int xMax;
	public int yMin;
	public int yMax;

	public Rect() {
	}

	public Rect(int width, int height) {
		this.xMax = width;
		this.yMax = height;
	}
}
