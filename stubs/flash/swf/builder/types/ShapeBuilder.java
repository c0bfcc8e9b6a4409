// Stand-in for the Flex SDK class flash.swf.builder.types.ShapeBuilder: straight-edged shapes, taking
// pixels from the origin and writing twips.
package flash.swf.builder.types;

import flash.swf.types.Shape;
import flash.swf.types.StraightEdgeRecord;
import flash.swf.types.StyleChangeRecord;

public class ShapeBuilder {
	private final Point origin;
	private final Shape shape = new Shape();
	private boolean useFill0;
	private int fill0;
	/** The current position in twips. */
	private int x, y;

	public ShapeBuilder(Point origin) {
		this.origin = origin;
	}

	public void setUseFillStyle0(boolean use) {
		useFill0 = use;
	}

	public void setCurrentFillStyle0(int index) {
		fill0 = index;
	}

	/** Moves to a position, setting fill style 0 when it is in use. */
	public void move(double px, double py) {
		StyleChangeRecord r = new StyleChangeRecord();
		r.stateMoveTo = true;
		r.moveDeltaX = x = twips(origin.x + px);
		r.moveDeltaY = y = twips(origin.y + py);
		r.stateFillStyle0 = useFill0;
		r.fillstyle0 = fill0;
		shape.shapeRecords.add(r);
	}

	public void straight(double px, double py) {
		int tx = twips(origin.x + px), ty = twips(origin.y + py);
		shape.shapeRecords.add(new StraightEdgeRecord(tx - x, ty - y));
		x = tx;
		y = ty;
	}

	/** Nothing to do: edges run between rounded positions, so errors never add up. */
	public void correctRoundingErrors() {
	}

	public Shape build() {
		return shape;
	}

	private static int twips(double pixels) {
		return (int) Math.rint(pixels * 20);
	}
}
