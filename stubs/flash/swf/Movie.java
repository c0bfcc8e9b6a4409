// Stand-in for the Flex SDK class flash.swf.Movie.
package flash.swf;

import flash.swf.tags.FileAttributes;
import flash.swf.tags.SetBackgroundColor;
import flash.swf.types.Rect;

import java.util.List;

public class Movie {
	public int version;
	public int framerate;
	public Rect size;
	public SetBackgroundColor bgcolor;
	public FileAttributes fileAttributes;
	public List<Frame> frames;
}
