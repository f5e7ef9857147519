package com.pelmebex.awttemplate.config;

/**
 * Theme background entry. The adapters load theme.imageDir plus imageFile, sampled by width.
 */
public final class GridItem {
	public String imageFile;

	public int width;
	
	public String key;
	
	public int height;
}
