// Stand-in for the Flex SDK class flash.swf.MovieEncoder: hands a movie's tags to a TagEncoder in file order.
package flash.swf;

import flash.swf.tags.*;
import flash.swf.types.FillStyle;

public class MovieEncoder {
	private final TagEncoder e;

	public MovieEncoder(TagEncoder encoder) {
		e = encoder;
	}

	public void export(Movie movie) {
		e.fileAttributes(movie.fileAttributes);
		e.setBackgroundColor(movie.bgcolor);
		for (Frame f : movie.frames) {
			f.fonts.forEach(this::define);
			f.symbolClasses.values().forEach(this::define);
			f.doABCs.forEach(e::doABC);
			e.symbolClass(f.symbolClasses);
			e.showFrame();
		}
		e.end();
	}

	/** Defines a character once, after the characters it uses. */
	private void define(DefineTag t) {
		if (e.ids.containsKey(t)) {
			return;
		}
		if (t instanceof DefineSprite s) {
			for (Object o : s.tagList.tags) {
				if (o instanceof DefineTag d) {
					define(d);
				}
			}
			e.defineSprite(s);
		} else if (t instanceof DefineShape s) {
			for (Object o : s.shapeWithStyle.fillstyles) {
				define(((FillStyle) o).bitmap);
			}
			e.defineShape(s);
		} else if (t instanceof DefineBits b) {
			e.defineBits(b);
		} else if (t instanceof DefineFont f) {
			e.defineFont(f);
		} else if (t instanceof DefineSound s) {
			e.defineSound(s);
		} else {
			e.defineBinaryData((DefineBinaryData) t);
		}
	}
}
