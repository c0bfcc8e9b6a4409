// Stand-in for the Flex SDK class flash.swf.tags.DefineSprite (39).
package flash.swf.tags;

import flash.swf.types.TagList;

public class DefineSprite extends DefineTag {
	public int framecount;
	public TagList tagList;

	public DefineSprite() {
		super(39);
	}
}
