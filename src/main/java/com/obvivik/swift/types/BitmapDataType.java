/*
 * Describes a bitmap asset based on flash.display.BitmapData that takes two Number constructor
 * parameters. It also holds the file format, JPEG quality and a compression flag, and the format
 * checks compare the lowercase extension with the constants.
 */
package com.obvivik.swift.types;

public class BitmapDataType extends BaseType {
	public final static String JPG = "jpg";
	public final static String JPEG = "jpeg";
	public final static String PNG = "png";
	public final static String BMP = "bmp";
	public final static String GIF = "gif";

	private String extension;
	/**
	 * -1 means unset; setQuality clamps to 0..100, so once set the value can't return to -1.
	 */
	private int quality = -1;
	private boolean compression = false;

	public BitmapDataType() {
		this.setType(BITMAPDATA);
		this.setBaseClass("flash.display.BitmapData");

		this.getConstructorParamTypes().clear();
		this.getConstructorParamTypes().add("Number");
		this.getConstructorParamTypes().add("Number");
	}

	public String getExtension() {
		// The extension is derived once from the file name and cached, so the file must be set
		// first; "img/Photo.JPG" gives "jpg", and a name without a dot gives the whole name in
		// lowercase.
		if (extension == null) {
			extension = getFile().substring(getFile().lastIndexOf(".") + 1)
					.toLowerCase();
		}

		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		if (quality < 0) {
			this.quality = 0;
		} else if (quality > 100) {
			this.quality = 100;
		} else {
			this.quality = quality;
		}
	}

	public boolean isCompression() {
		return compression;
	}

	public void setCompression(boolean compression) {
		this.compression = compression;
	}

	public boolean isBMP() {
		return getExtension().equals(BMP);
	}

	public boolean isPNG() {
		return getExtension().equals(PNG);
	}

	public boolean isGIF() {
		return getExtension().equals(GIF);
	}

	public boolean isJPG() {
		// Both spellings count as JPEG.
		return getExtension().equals(JPEG) || getExtension().equals(JPG);
	}
}
