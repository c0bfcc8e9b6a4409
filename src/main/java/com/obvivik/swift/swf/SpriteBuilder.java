package com.obvivik.swift.swf;

import flash.swf.builder.types.Point;
import flash.swf.builder.types.ShapeBuilder;
import flash.swf.tags.DefineBits;
import flash.swf.tags.DefineShape;
import flash.swf.tags.DefineSprite;
import flash.swf.tags.PlaceObject;
import flash.swf.tags.ShowFrame;
import flash.swf.types.FillStyle;
import flash.swf.types.Matrix;
import flash.swf.types.Rect;
import flash.swf.types.ShapeWithStyle;
import flash.swf.types.TagList;

import java.util.ArrayList;

/**
 * Wraps a bitmap image tag into a one-frame sprite.
 */
public class SpriteBuilder
{
    /**
     * Builds a sprite showing the given bitmap tag.
     * @param name the name to associate to the sprite
     * @param tag the bitmap image data tag
     * @return a flash.swf.tags.DefineSprite
     */
    public static DefineSprite buildSprite(String name, DefineBits tag)
    {
    	DefineSprite sprite = null;
        try
        {
            TagList taglist = new TagList();
            taglist.defineBits(tag);
			// The shape takes the bitmap's own width and height.
			DefineShape shape = buildImage(tag, tag.width, tag.height );
            taglist.defineShape(shape);
            // Depth 1 in the sprite's own display list.
            PlaceObject placeObject = new PlaceObject(shape, 1);
            placeObject.setMatrix(new Matrix());
            taglist.placeObject2(placeObject);
            taglist.showFrame(new ShowFrame());
            sprite = defineSprite(name, taglist);
        }
        catch(Exception e){
            throw new RuntimeException("Cannot build the sprite", e);
        }
        return sprite;
    }

    /**
     * Create a shape based on an image tag and specific image size
     * @param tag the bitmap image data tag
     * @param width shape size width
     * @param height shape size height
     * @return a flash.swf.tags.DefineShape representing the image 
     */
    public static DefineShape buildImage(DefineBits tag,int width, int height)
    {
    	//fill image
		 Matrix matrix = new Matrix();
		 // 0x10000 is 1.0 in 16.16 fixed point, so 0x10000 * 0x14 = 1310720 is a scale of 20.0. At
		 // that scale one bitmap pixel maps to 20 twips.
		 matrix.scaleX = 0x10000*0x14; // multiply 0x14 -> 20 -> twips
		 matrix.scaleY = 0x10000*0x14; // multiply 0x14 -> 20
		 matrix.hasScale = true;
		 FillStyle fillStyle = new FillStyle(65, matrix, tag); // 0x41: clipped bitmap fill
		 
        ShapeWithStyle shapeWithStyle = new ShapeWithStyle();
		shapeWithStyle.fillstyles =  new ArrayList();
		int finalFillIndex =0;
		// Fill style indexes are 1-based, with 0 meaning no fill. With this single entry, the
		// index is 1.
		if(shapeWithStyle.fillstyles.add(fillStyle)){
			finalFillIndex = shapeWithStyle.fillstyles.lastIndexOf(fillStyle)+1;
		}
		shapeWithStyle.linestyles = new ArrayList();
        ShapeBuilder builder = new ShapeBuilder(new Point());
       
        builder.setUseFillStyle0(true);
		builder.setCurrentFillStyle0(finalFillIndex);
		
	    // The four edges return to the start point, closing the filled rectangle.
	    builder.move(0, 0);
        builder.straight(width, 0);
        builder.straight(width, height);
        builder.straight(0, height);
        builder.straight(0, 0);
        
        
        builder.correctRoundingErrors();
        shapeWithStyle.shapeRecords = builder.build().shapeRecords;
        DefineShape defineShape = new DefineShape(32);
        // Bounds are in twips, 20 per pixel, matching the bitmap scale in the fill matrix.
        defineShape.bounds = new Rect(width * 20, height * 20);
        defineShape.shapeWithStyle = shapeWithStyle;
        
        return defineShape;
		
    }

    /** Creates the DefineSprite holding the given tags in one frame */
    private static DefineSprite defineSprite(String name, TagList taglist)
    {
        DefineSprite defineSprite = new DefineSprite();
        // One frame, matching the single ShowFrame in the tag list.
        defineSprite.framecount = 1;
        defineSprite.tagList = taglist;
        defineSprite.name = name;
        return defineSprite;
    }
	
}
