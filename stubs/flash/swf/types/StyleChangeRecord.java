// Stand-in for the Flex SDK class flash.swf.types.StyleChangeRecord.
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
