/*
 * Carries the letter grid page's layout, font and advert settings as public fields without
 * methods. gridItems is a SparseArray keyed by grid position, so looking up a position with no
 * entry gives null. thumbnailBgColors is a plain int array of colors.
 */
package com.pelmebex.awttemplate.config;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * Letter grid page config, read from ObjectSeletionPage.json. languageImages holds the language
 * switch images, labelImages the title labels, gridItems the thumbnail backgrounds by position.
 */
public final class ObjectSelectionPageConfig {
	public String assetDir;
	public boolean showAds;
	public int adRecurrenceRange;
	public String backgroundImage;
	public int gridPaddingLeft;
	public int gridPaddingTop;
	public int columnWidth;
	public int gridHeight;
	public HashMap<String, GridItem> labelImages;
	public HashMap<String, GridItem> languageImages;
	public String itemAnimation;
	public int[] thumbnailBgColors;
	public SparseArray<GridItem> gridItems;
	public String thumbnailBgType;
	public int cellWidth;
	public int cellHeight;
	public String fontFile;
	public int labelColor;
	public int fontSize;
	public String fontWeight;
}
