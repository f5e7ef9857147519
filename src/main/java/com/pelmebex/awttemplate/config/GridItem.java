package com.pelmebex.awttemplate.config;

/**
 * Theme background entry. The adapters load theme.imageDir plus imageFile, sampled by scale.
 */
public final class GridItem {
	public String imageFile;

	public int scale;
	
	public String key;
	
	public int size;
}
