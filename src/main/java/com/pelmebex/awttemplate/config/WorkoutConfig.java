/*
 * Carries the tracing screen's canvas, brush, layout, background, button and sound settings as
 * public fields with no methods. Each of the three backgrounds has its own height and width pair,
 * named first, second and third in the order gameBackground, popupBackground, tryAgainBackground.
 * buttons map a name to an ItemStyle, and sounds map a name to a sound path.
 */
package com.pelmebex.awttemplate.config;

import java.util.HashMap;

/**
 * Tracing screen config, read from Workout.json. The three backgrounds are relative to
 * assetFolder; a button's imagePath is a full asset path. adX, adY, adWidth and adHeight place the
 * advert cell of the saved-drawing screen.
 */
public final class WorkoutConfig {
	public String assetFolder;
	public boolean adsEnabled;
	public boolean displayObjectNameInText;
	public int circleRadius;
	public int brushPoint;
	public int canvasLeft;
	public int canvasTop;
	public int canvasHeight;
	public int drawingSize;
	public int objectX;
	public int objectY;
	public int objectNameX;
	public int objectNameY;
	public int alphabetX;
	public int alphabetY;
	public int adX;
	public int adY;
	public int adWidth;
	public int adHeight;
	public boolean removeAdsVisible;
	public String gameBackground;
	public int firstBackgroundHeight;
	public int firstBackgroundWidth;
	public String popupBackground;
	public int secondBackgroundHeight;
	public int secondBackgroundWidth;
	public String tryAgainBackground;
	public int thirdBackgroundHeight;
	public int thirdBackgroundWidth;
	public HashMap<String, ItemStyle> buttons;
	public HashMap<String, String> sounds;
}
