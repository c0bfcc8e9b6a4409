// Stand-in for the Flex SDK class flash.swf.types.StyleChangeRecord. The move is to an absolute
// position from the shape's origin, in twips.
package flash.swf.types;

public class StyleChangeRecord extends ShapeRecord {
	public boolean stateMoveTo;
	public int moveDeltaX;
	public int moveDeltaY;
	public boolean stateFillStyle0;
	public int fillstyle0;
	public boolean stateFillStyle1;
	public int fillstyle1;
}
