// Stand-in for the Flex SDK class flash.swf.types.FillStyle: a bitmap fill.
package flash.swf.types;

import flash.swf.tags.DefineTag;

public class FillStyle {
	public int type;
	public Matrix matrix;
	public DefineTag bitmap;

	public FillStyle(int type, Matrix matrix, DefineTag bitmap) {
		this.type = type;
		this.matrix = matrix;
		this.bitmap = bitmap;
	}
}
