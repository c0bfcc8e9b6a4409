// Stand-in for the Flex SDK class flash.swf.types.Shape.
package flash.swf.types;

import java.util.ArrayList;
import java.util.List;

public class Shape {
	public List<ShapeRecord> shapeRecords = new ArrayList<ShapeRecord>();
}
