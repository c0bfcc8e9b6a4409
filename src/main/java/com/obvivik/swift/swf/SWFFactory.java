/*
 * Assembles a single-frame SWF movie from a list of asset descriptions. startSWF must come first:
 * it fills in the movie and header fields, and it creates the one frame and the tag encoder that
 * every later step writes into. writeTags sends each asset to a writer chosen by its type. Each
 * writer turns the file into a definition tag, binds that tag to a name in the frame's symbol
 * class table, and registers a matching class in the shared ClassFactory. outputSWF then writes
 * the gathered classes as a DoABC tag when any exist, encodes the movie and writes the bytes to
 * the named file.
 */
package com.obvivik.swift.swf;

import com.obvivik.swf.ABCWriter;
import com.obvivik.swf.avm2.io.OutStream;
import com.obvivik.swift.transcoder.DataTranscoder;
import com.obvivik.swift.transcoder.ImageEncoder;
import com.obvivik.swift.transcoder.JPGTranscoder;
import com.obvivik.swift.transcoder.LosslessImageTranscoder;
import com.obvivik.swift.transcoder.SoundTranscoder;
import com.obvivik.swift.types.BaseType;
import com.obvivik.swift.types.BitmapDataType;
import com.obvivik.swift.types.DataType;
import com.obvivik.swift.types.FontType;
import com.obvivik.swift.types.SoundType;
import com.obvivik.swift.types.SpriteType;

import flash.fonts.AFEFontManager;
import flash.fonts.CFFFontManager;
import flash.fonts.FontDescription;
import flash.fonts.FontManager;
import flash.swf.Frame;
import flash.swf.Header;
import flash.swf.Movie;
import flash.swf.MovieEncoder;
import flash.swf.SwfUtils;
import flash.swf.tags.DefineBinaryData;
import flash.swf.tags.DefineBits;
import flash.swf.tags.DefineBitsLossless;
import flash.swf.tags.DefineFont;
import flash.swf.tags.DefineSound;
import flash.swf.tags.DefineSprite;
import flash.swf.tags.DoABC;
import flash.swf.tags.FileAttributes;
import flash.swf.tags.SetBackgroundColor;
import flash.swf.types.Rect;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.DataFormatException;

public class SWFFactory {
	private int version = 9;
	private int framerate = 1;
	private int height = 400;
	private int width = 550;
	private int red = 255;
	private int green =255;
	private int blue =255;
	private boolean compressed = true;
	private Movie movie = new Movie();
	private Frame frame;
	private MyTagEncoder tags;
	private ClassFactory classes = new ClassFactory();
	public void startSWF()
            throws IOException
    {
        movie.version = version;
        movie.framerate = framerate;
        // Pixel sizes are converted to twips at 20 per pixel, so the default 550 by 400 gives
        // 11000 by 8000.
        movie.size = new Rect(width * 20, height * 20);
        // With the default components of 255, 255 and 255 the background is white.
        int bgColor = SwfUtils.colorToInt(red, green, blue);
        movie.bgcolor = new SetBackgroundColor(bgColor);
        FileAttributes attrs = new FileAttributes();
        attrs.actionScript3 = true;
        attrs.useNetwork = false;
        movie.fileAttributes = attrs;
        ArrayList frameList = new ArrayList(1);
        // The frame is kept in a field because every tag writer and outputSWF add their symbols
        // and ABC to this one frame.
        frame = new Frame();
        frameList.add(frame);
        movie.frames = frameList;
        Header header = new Header();
        header.version = movie.version;
        header.size = movie.size;
        header.rate = movie.framerate;
        header.compressed = compressed;
        // The encoder created here receives the header now and the movie later in outputSWF, so
        // outputSWF needs startSWF to have run first.
        tags = new MyTagEncoder();
        tags.header(header);
    }
   
	
	public  void writeTags(ArrayList<BaseType> list) throws Exception{
		for(int i=0;i<list.size();i++){
			BaseType lib = list.get(i);
			// Progress is printed with a 1-based item number, followed by the asset type and file.
			System.out.println("Processing item:"+(i+1)+", "+lib.getType()+":"+lib.getFile());
			// Types that match no branch are skipped without output or error.
			if(lib.getType().equals(BaseType.FONT)){
				writeFontTag((FontType)lib);
			}else if(lib.getType().equals(BaseType.BITMAP) || lib.getType().equals(BaseType.BITMAPDATA)){
				writeImageTag((BitmapDataType)lib);
			}else if(lib.getType().equals(BaseType.SPRITE)){
				writeImageTag((BitmapDataType)lib);
			}else if(lib.getType().equals(BaseType.SOUND)){
				writeSoundTag((SoundType)lib);
			}else if(lib.getType().equals(BaseType.BYTEARRAY)){
				writeDataTag((DataType)lib);
			}
		}
	}
	
	private void writeImageTag(BitmapDataType imageType) throws IOException, DataFormatException{
		
		InputStream stream = new FileInputStream(imageType.getFile());
		stream.available();
		int quality = imageType.getQuality();
		boolean compression = imageType.isCompression();
		DefineBits tag = null;
		// The encoding is chosen from the format flags, checked in the order JPG, then PNG or GIF,
		// then BMP.
		if(imageType.isJPG()){
			tag = new JPGTranscoder().getImage(stream,quality);
		}else if(imageType.isPNG() || imageType.isGIF()){
			ImageEncoder encoder = new ImageEncoder(stream);
			// color format 3: 8-bit colormapped image, stored as uncompressed lossless tag
			if(encoder.getColorFormat() == 3 && !compression){
				 DefineBitsLossless losslessTag = new DefineBitsLossless(20);
				 losslessTag.format= encoder.getColorFormat();
				 losslessTag.colorData = encoder.getColorData();
				 losslessTag.width = encoder.getWidth();
				 losslessTag.height = encoder.getHeight();
				 losslessTag.data = encoder.getZipImageData();
				 tag = losslessTag;
			}else{
				 // The file is reopened so the lossless transcoder reads it from the first byte,
				 // whatever the encoder consumed from the first stream.
				 stream.close();
				 stream = new FileInputStream(imageType.getFile());
				// Any quality outside 0 to 100 falls back to 80; for example, -1 becomes 80 and 50
				// stays 50.
				if(quality<0||quality>100){quality=80;}
				tag = new LosslessImageTranscoder().getImage(stream, compression, quality);
			}
		}
		else if(imageType.isBMP()){
			// The same 0 to 100 rule applies here, with 80 used in its place.
			tag = new LosslessImageTranscoder().getImage(stream, compression, quality<0||quality>100?80:quality);
		}
		stream.close();
		
		// A sprite asset binds the wrapping DefineSprite to its class name; every other image
		// binds the bitmap tag itself.
		if(imageType instanceof SpriteType){
			DefineSprite sprite = SpriteBuilder.buildSprite(null, tag);
			frame.addSymbolClass(imageType.getClassName(),sprite);
		}else{
			frame.addSymbolClass(imageType.getClassName(),tag);
		}
		
		// The ABC class is added after the symbol binding, one class per written asset.
		classes.createABCClass(imageType);

	}
	
	private void writeFontTag(FontType fontType) throws IOException, DataFormatException{
		FontDescription desc = new FontDescription();
		desc.advancedAntiAliasing=true;
		desc.alias= fontType.getClassName();
		desc.compactFontFormat=true;
		// The font file path is turned into a file URL, which the font manager loads from.
		desc.source = new URL("file:///"+fontType.getFile());
		// bold = 1, italic = 2
		desc.style = (fontType.isBold()?1:0)+(fontType.isItalic()?2:0);
		desc.unicodeRanges = fontType.getUnicodeRange();
		FontManager fontManager = null;
		// The AFE manager is used only when the asset names it; any other value, including null,
		// selects the CFF manager.
		if(FontType.AFE.equals(fontType.getFontManager())){
			fontManager = new AFEFontManager();
		}else{
			fontManager = new CFFFontManager();
		}
		DefineFont defineFont = fontManager.createDefineFont(75, desc);
		// When the manager leaves the name unset, the font's own name fills it in.
		if(defineFont.name == null){
			defineFont.name = defineFont.getFontName();
		}
		frame.addFont(defineFont);
		// The symbol class is bound under the font's own name, not under the asset's class name.
		frame.addSymbolClass(defineFont.getFontName(), defineFont);
		
		classes.createABCClass(fontType);
	}
	
	private void writeSoundTag(SoundType soundType) throws Exception{
		InputStream stream = new FileInputStream(soundType.getFile());
		stream.available();
		SoundTranscoder transcoder = new SoundTranscoder();
		DefineSound sound =transcoder.transcode(stream, soundType.getClassName());
		stream.close();
		// The tag name is set to the class name after transcoding.
		sound.name = soundType.getClassName();
		frame.addSymbolClass(soundType.getClassName(),sound);
		classes.createABCClass(soundType);
	}
	
	private void writeDataTag(DataType dataType) throws Exception{
		InputStream stream = new FileInputStream(dataType.getFile());
		stream.available();
		DataTranscoder transcoder = new DataTranscoder();
		DefineBinaryData dataTag = transcoder.transcode(stream);
		stream.close();
		frame.addSymbolClass(dataType.getClassName(),dataTag);
		classes.createABCClass(dataType);
	}
	
	public void outputSWF(String name) throws IOException, DataFormatException{
		// With no classes registered, no DoABC tag is written and the movie holds only the asset
		// tags.
		if(classes.getNumClasses()> 0){
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(10000);
			OutStream out = new OutStream(bytes);
			ABCWriter abcWriter = new ABCWriter(out);
			classes.getABC().write(abcWriter);
			
			DoABC d = new DoABC();
			d.abc=bytes.toByteArray();
			// The tag goes to the encoder and is also listed in the frame's ABC list.
			tags.doABC(d);
			frame.doABCs.add(d);
		}
		// Exports through the same encoder that already holds the header, so the file contains the
		// header followed by the movie tags.
		MovieEncoder movieEncoder = new MovieEncoder(tags);
		movieEncoder.export(movie);
        FileOutputStream out = new FileOutputStream(name);
        tags.writeTo(out);
        out.close();
	}
}
