/*
 * Holds one info-screen row's texts, image, colors and tag as public fields with no behavior of
 * its own.
 */
package com.pelmebex.awttemplate.config;

/**
 * One row of the info screen, read from InfoPage.json. tag names the row's action.
 */
public final class InfoItem {
	public String item;
	public String imageFile;
	public int backgroundColor;
	public String headerText;
	public int headerColor;
	public String subHeaderText;
	public int subHeaderColor;
	public String tag;
}
