/*
 * Plain holder of app-wide settings with no logic: texts, asset paths, flags, a button animation
 * name, and maps from keys to GridItem and ItemStyle entries. The two other maps are raw, with no
 * declared types.
 */
package com.pelmebex.awttemplate.config;

import java.util.HashMap;

public final class AppSettings{
	public HashMap iconMap;
	public String email;
	public String url;
	public String title;
	public String footer;
	public String subtitle;
    public boolean enabled;
	public HashMap labelMap;
	public String assetDir;
	public String backgroundImage;
	public boolean showAds;
	public String buttonAnimation;
	public HashMap<String, GridItem> images;
	public HashMap<String, ItemStyle> itemStyles;
	public String popupBackground;
	public String helpImagePath;
	public String playButtonPath;
	public String handImagePath;
}
