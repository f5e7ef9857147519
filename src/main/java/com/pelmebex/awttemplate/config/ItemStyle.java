package com.pelmebex.awttemplate.config;

/**
 * Display values for one item: imagePath is the normal image, offImagePath the other state's (muted,
 * sound off).
 */
public final class ItemStyle {
   public int width;
   public int height;
   public String imagePath;
   public String offImagePath;
   public String label;
}
