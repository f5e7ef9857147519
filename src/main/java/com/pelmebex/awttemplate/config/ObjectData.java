/*
 * Serializable description of one object: image, sound and translation keys, grid placement,
 * scale, image sizes and outline polygons.
 */
package com.pelmebex.awttemplate.config;

import android.graphics.Point;

import java.io.Serializable;
import java.util.ArrayList;

public final class ObjectData implements Serializable {

	public boolean loaded = false;
	public String tag;
	public String imageFile;
	public String backgroundFile;
	public String objectImagePath;
	public int gridX;
	public int gridY;
	public int order;
	public String defaultLabel;
	public String sound;
	public double scaleX;
	public double scaleY;
	public String translationKey;
	public String objectSoundPath;
	public ArrayList<ArrayList<Coordinate>> polygons;
	public int groupCount;
	public int objectImageWidth;
	public int alphabetImageWidth;
	public int objectImageHeight;
	public int alphabetImageHeight;
	/**
	 * Flattens every polygon in order into one list of android.graphics.Point; example: polygons
	 * of 3 and 4 coordinates give 7 points, starting with the first polygon's first point. Hidden
	 * flags are ignored, and a null polygons list throws.
	 */
	public ArrayList getPoints() {
		ArrayList points = new ArrayList();
		for(int x = 0;x<polygons.size();x++)
		{
		for(int y=0;y<((ArrayList)polygons.get(x)).size();y++)
		 {
			 Coordinate p = (Coordinate) ((ArrayList)polygons.get(x)).get(y);
			 points.add(new Point(p.xPos,p.yPos));
		 }
		}
		return points;
	}
}
