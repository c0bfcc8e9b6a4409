// Stand-in for the Flex SDK class flash.swf.types.CurvedEdgeRecord: a quadratic curve,
// the control point relative to the current position and the anchor relative to the control point.
package flash.swf.types;

public class CurvedEdgeRecord extends ShapeRecord {
	public int controlDeltaX;
	public int controlDeltaY;
	public int anchorDeltaX;
	public int anchorDeltaY;
}
