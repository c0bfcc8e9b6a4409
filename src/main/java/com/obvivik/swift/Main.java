/*
 * Command-line entry: parses the assets XML and turns each child element into a typed asset, with
 * its file path resolved against the XML's folder. It then passes the list to SWFFactory, calling
 * startSWF, writeTags and outputSWF in that order. An unknown element name throws before anything
 * is written.
 */
package com.obvivik.swift;

import com.obvivik.swift.swf.SWFFactory;
import com.obvivik.swift.types.BaseType;
import com.obvivik.swift.types.BitmapDataType;
import com.obvivik.swift.types.DataType;
import com.obvivik.swift.types.FontType;
import com.obvivik.swift.types.SoundType;
import com.obvivik.swift.types.SpriteType;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads an assets file, one child element per asset named by its type, and writes the SWF.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: java -jar swf-assets.jar <assets.xml> <output.swf>");
			System.exit(1);
		}
		// Made absolute so getParentFile is non-null even for a bare name like assets.xml.
		File assets = new File(args[0]).getAbsoluteFile();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(assets).getDocumentElement();
		ArrayList<BaseType> list = new ArrayList<BaseType>();
		// Only element children count; text and comments between them are skipped, and element
		// order becomes list order.
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				list.add(readAsset((Element) node, assets.getParentFile()));
			}
		}
		SWFFactory factory = new SWFFactory();
		factory.startSWF();
		factory.writeTags(list);
		factory.outputSWF(args[1]);
	}

	private static BaseType readAsset(Element e, File folder) {
		String type = e.getTagName();
		BaseType asset;
		if (type.equals(BaseType.SPRITE)) {
			asset = new SpriteType();
		} else if (type.equals(BaseType.BITMAPDATA) || type.equals(BaseType.BITMAP)) {
			asset = new BitmapDataType();
			if (type.equals(BaseType.BITMAP)) {
				// ClassFactory passes constructor arguments on only for bitmapdata.
				asset.setType(BaseType.BITMAP);
				asset.setBaseClass("flash.display.Bitmap");
				// With the list cleared, no constructor parameters are declared for the Bitmap
				// class.
				asset.getConstructorParamTypes().clear();
			}
		} else if (type.equals(BaseType.FONT)) {
			asset = new FontType();
		} else if (type.equals(BaseType.SOUND)) {
			asset = new SoundType();
		} else if (type.equals(BaseType.BYTEARRAY)) {
			asset = new DataType();
		} else {
			throw new IllegalArgumentException("unknown asset type: " + type);
		}
		// file='logo.png' beside /x/assets.xml becomes /x/logo.png, and an absolute path stays as
		// it is; a missing class attribute yields an empty string.
		asset.setFile(folder.toPath().resolve(e.getAttribute("file")).toString());
		asset.setClassName(e.getAttribute("class"));
		if (asset instanceof BitmapDataType) {
			BitmapDataType image = (BitmapDataType) asset;
			// Absent attributes keep the type's defaults; a quality that is not an int throws
			// NumberFormatException.
			if (e.hasAttribute("quality")) {
				image.setQuality(Integer.parseInt(e.getAttribute("quality")));
			}
			if (e.hasAttribute("compression")) {
				// parseBoolean gives true only for "true" in any case; every other value is false.
				image.setCompression(Boolean.parseBoolean(e.getAttribute("compression")));
			}
		} else if (asset instanceof FontType) {
			FontType font = (FontType) asset;
			if (e.hasAttribute("bold")) {
				font.setBold(Boolean.parseBoolean(e.getAttribute("bold")));
			}
			if (e.hasAttribute("italic")) {
				font.setItalic(Boolean.parseBoolean(e.getAttribute("italic")));
			}
			if (e.hasAttribute("unicodeRange")) {
				font.setUnicodeRange(e.getAttribute("unicodeRange"));
			}
			if (e.hasAttribute("fontManager")) {
				font.setFontManager(e.getAttribute("fontManager"));
			}
		}
		return asset;
	}
}
