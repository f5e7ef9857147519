/*
 * Title, title colour, background asset and a raw list of entries that InfoFragment casts to
 * InfoItem.
 */
package com.pelmebex.awttemplate.config;

import java.util.ArrayList;

public final class InfoScreen {
	public String title;
	public int titleColor;
	public String background;
	
	public ArrayList items;
}
