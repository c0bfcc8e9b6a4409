// Stand-in for the Flex SDK class flash.swf.types.CurvedEdgeRecord.
package flash.swf.types;

public class CurvedEdgeRecord extends ShapeRecord {
	public int controlDeltaX;
	public int controlDeltaY;
	public int anchorDeltaX;
	public int anchorDeltaY;
}
