// Stand-in for the Flex SDK class flash.swf.Frame.
package flash.swf;

import flash.swf.tags.DefineFont;
import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Frame {
	/** Class name to character, in the order added. */
	public Map<String, DefineTag> symbolClasses = new LinkedHashMap<String, DefineTag>();
	public List<DefineFont> fonts = new ArrayList<DefineFont>();
	public List<DoABC> doABCs = new ArrayList<DoABC>();

	public void addSymbolClass(String className, DefineTag tag) {
		symbolClasses.put(className, tag);
	}

	public void addFont(DefineFont font) {
		fonts.add(font);
	}
}
