// Stand-in for the Flex SDK class flash.swf.tags.DefineTag: a tag that defines a character.
package flash.swf.tags;

public class DefineTag {
	public int code;
	public String name;

	public DefineTag(int code) {
		this.code = code;
	}
}
