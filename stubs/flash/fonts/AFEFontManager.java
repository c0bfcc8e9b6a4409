// Stand-in for flash.fonts.AFEFontManager, Adobe's AFE font engine in the Flex SDK. For a
// DefineFont3 it does nothing beyond FontManager's shared code.
package flash.fonts;

public class AFEFontManager extends FontManager {
}
