// Stand-in for the Flex SDK class flash.swf.types.StraightEdgeRecord: an edge relative
// to the current position, in twips.
package flash.swf.types;

public class StraightEdgeRecord extends ShapeRecord {
	public int deltaX;
	public int deltaY;

	public StraightEdgeRecord(int deltaX, int deltaY) {
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}
}
