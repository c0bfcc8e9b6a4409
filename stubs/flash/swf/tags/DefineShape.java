// Stand-in for the Flex SDK class flash.swf.tags.DefineShape.
package flash.swf.tags;

import flash.swf.types.Rect;
import flash.swf.types.ShapeWithStyle;

public class DefineShape extends DefineTag {
	public Rect bounds;
	public ShapeWithStyle shapeWithStyle;

	public DefineShape(int code) {
		super(code);
	}
}
