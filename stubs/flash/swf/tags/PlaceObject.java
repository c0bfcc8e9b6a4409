// Stand-in for the Flex SDK class flash.swf.tags.PlaceObject, written as PlaceObject2 (26).
package flash.swf.tags;

import flash.swf.types.Matrix;

public class PlaceObject {
	public DefineTag ref;
	public int depth;
	public Matrix matrix;

	public PlaceObject(DefineTag ref, int depth) {
		this.ref = ref;
		this.depth = depth;
	}

	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}
}
