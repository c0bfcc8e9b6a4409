// Stand-in for the Flex SDK class flash.swf.tags.SetBackgroundColor (9).
package flash.swf.tags;

public class SetBackgroundColor {
	public int color;

	public SetBackgroundColor(int color) {
		this.color = color;
	}
}
