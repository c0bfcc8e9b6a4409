// Stand-in for flash.fonts.CFFFontManager, Adobe's CFF font engine in the Flex SDK. For a
// DefineFont3 it does nothing beyond FontManager's shared code.
package flash.fonts;

public class CFFFontManager extends FontManager {
}
