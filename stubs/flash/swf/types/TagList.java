// Stand-in for the Flex SDK class flash.swf.types.TagList: a sprite's tags in order. Its
// DefineBits and DefineShape are written before the sprite, the others inside it.
package flash.swf.types;

import flash.swf.tags.DefineBits;
import flash.swf.tags.DefineShape;
import flash.swf.tags.PlaceObject;
import flash.swf.tags.ShowFrame;

import java.util.ArrayList;
import java.util.List;

public class TagList {
	public List<Object> tags = new ArrayList<Object>();

	public void defineBits(DefineBits tag) {
		tags.add(tag);
	}

	public void defineShape(DefineShape tag) {
		tags.add(tag);
	}

	public void placeObject2(PlaceObject tag) {
		tags.add(tag);
	}

	public void showFrame(ShowFrame tag) {
		tags.add(tag);
	}
}
