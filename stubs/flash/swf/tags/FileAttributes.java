// Stand-in for the Flex SDK class flash.swf.tags.FileAttributes (69).
package flash.swf.tags;

public class FileAttributes {
	public boolean actionScript3;
	public boolean useNetwork;
}
