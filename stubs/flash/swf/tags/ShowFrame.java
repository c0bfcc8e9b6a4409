// Stand-in for the Flex SDK class flash.swf.tags.ShowFrame (1).
package flash.swf.tags;

public class ShowFrame {
}
