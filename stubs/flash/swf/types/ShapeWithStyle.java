// Stand-in for the Flex SDK class flash.swf.types.ShapeWithStyle.
package flash.swf.types;

import java.util.List;

public class ShapeWithStyle {
	public List fillstyles;
	public List linestyles;
	public List shapeRecords;
}
