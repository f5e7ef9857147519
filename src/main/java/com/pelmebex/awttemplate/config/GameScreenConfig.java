/*
 * Carries the learn and connect-the-dots screen settings as public fields, with no methods or
 * checks of their own, so every reader takes the values as given. Colors are ints and scaleX and
 * scaleY are floats. images and buttons map a name to a grid item, and audioMap maps a name to a
 * sound path.
 */
package com.pelmebex.awttemplate.config;

import java.util.HashMap;

/**
 * Learn and connect-the-dots screen config, read from GameScreen.json. buttons and images hold
 * full asset paths; the dot images are relative to assetPath. animationDuration is in ms.
 */
public final class GameScreenConfig {
	public String assetPath;
	public boolean adsEnabled;
	public boolean displayObjectNameInText;
	public String backgroundImage;
	public int objectNameForegroundColor;
	public int translateX;
	public int resultOffset;
	public float scaleX;
	public float scaleY;
	public int animationDuration;
	public int objectX;
	public int topMargin;
	public int objectNameX;
	public int objectNameY;
	public int alphabetX;
	public int alphabetY;
	public int adX;
	public int adY;
	public int adWidth;
	public int adHeight;
	public boolean removeAdsVisible;
	public int lineColor;
	public int drawLineThickness;
	public int dropPointDefaultColor;
	public int dropPointFillColor;
	public int dropPointInternalCharColor;
	public String circleImage;
	public String selectedImage;
	public String dotImage;
	public HashMap<String, GridItem> images;
	public HashMap<String, GridItem> buttons;
	public HashMap<String, String> audioMap;
}
