package com.pelmebex.awttemplate.config;

/**
 * Display values for one item. labelColor is held as a String, not an int.
 */
public final class ItemStyle {
   public int width;
   public int height;
   public String labelColor;
   public String iconName;
   public String label;
}
