/*
 * Static helpers that turn an asset path or a URL into a Bitmap or Drawable, plus a random integer
 * helper. Every loader catches I/O failures, logs or prints them, and returns null, so callers
 * must check the result. The two sampled loaders read the asset twice. A bounds-only pass fills
 * the options with the source size, and a second full decode then uses the inSampleSize derived
 * from it.
 */
package com.pelmebex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public final class BitmapLoader {

    /**
     * Returns offset plus a random value in [0, range), e.g. offset 10 and range 5 gives 10 to 14.
     * A range of 0 returns 0, not offset. A negative range makes nextInt throw
     * IllegalArgumentException.
     */
    public static int randomOffset (final int offset, final int range) {
        if (range == 0) return range;
        else return (offset + new Random().nextInt(range));
    }


    /**
     * Both catch branches only log the message, leaving the result null.
     */
    public static Bitmap loadAssetBitmap(final Context context, final String filename) {
        Bitmap bitmap = null;
        try {
            InputStream is = context.getAssets().open(filename);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            Log.d("UTIL", e.getMessage());
        } catch (IOException e) {
            Log.d("UTIL", e.getMessage());
        }
        return bitmap;
    }

    public static Bitmap loadAssetBitmapScaledToWidth (final Context context, final String filename, final int width){
        Bitmap bitmap = null;
        try {
            InputStream is = context.getAssets().open(filename);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // Only shrinks: a bitmap no wider than width comes back at full size. The height keeps
            // the aspect ratio, e.g. 800x600 scaled to width 400 gives 0.5 * 600 = 300.
            if (bitmap.getWidth() > width) {
                int height = (int) ( (width  / (float) bitmap.getWidth() ) * bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            }
        } catch (MalformedURLException e) {
            Log.d("UTIL", e.getMessage());
        } catch (IOException e) {
            Log.d("UTIL", e.getMessage());
        }
        return bitmap;
    }

    public static Bitmap loadSampledAssetBitmap (final Context context, final String filename, final int width, final int height) {
        Bitmap bitmap = null;
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        try {
            InputStream is = context.getAssets().open(filename);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
             
            int heightS = options.outHeight;
            int widthS = options.outWidth;
            int scale = 1;
            
            // For a landscape source the height ratio is used, otherwise the width ratio. For
            // example, 2000x1000 into 500x500 gives round(1000/500) = 2, which decodes to
            // 1000x500. A ratio under 0.5 rounds to 0.
            if (heightS > height || widthS > width) {
                if (widthS > heightS) scale = Math.round((float)heightS/height);
                else scale = Math.round((float)widthS/width); 
            }
            
            // BitmapFactory treats any sample size of 1 or less as 1 and rounds others down to a
            // power of two, so a computed 3 decodes at half size.
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            Log.d("SCALING FACTOR", filename + "...." + scale +"--"+height+"--"+width);
            is = context.getAssets().open(filename);
            // The bounds pass consumed the first stream, so the asset is reopened before this full
            // decode.
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Opens the URL with blocking I/O on the calling thread, so on Android it must not run on the
     * main thread.
     */
    public static Bitmap loadUrlBitmap(final String url) {
        Bitmap bitmap = null;
        try {
        	InputStream is = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(is);
			is.close();
        } catch (MalformedURLException e) {
            Log.d("UTIL", e.getMessage());
        } catch (IOException e) {
            Log.d("UTIL", e.getMessage());
        }
        return bitmap;
    }
    /**
     * Uses the same two-pass sampling as loadSampledAssetBitmap but limits by width only. For
     * example, a 1200-wide asset at width 500 gets round(2.4) = 2.
     */
    public static Bitmap loadSampledAssetBitmapByWidth (final Context context, final String filename, final int width) {
        Bitmap bitmap = null;
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        try {
            InputStream is = context.getAssets().open(filename);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
             
            int widthS = options.outWidth;
            int scale = 1;
            
            if (widthS > width) {
            	scale = Math.round((float)widthS/width); 
            }
            
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            is = context.getAssets().open(filename);
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }



    /**
     * Returns null if the asset cannot be opened or read.
     */
    public static Drawable loadAssetDrawable(final Context context, final String filename) {
        Drawable drawable = null;
        try {
            InputStream is = context.getAssets().open(filename);
            drawable = Drawable.createFromStream(is, null);
            is.close();
        } catch (MalformedURLException e) {
            Log.d("UTIL", e.getMessage());
        } catch (IOException e) {
            Log.d("UTIL", e.getMessage());
        }
        return drawable;
    }

    /**
     * Unlike loadUrlBitmap, this reads through URL.getContent and casts the result to InputStream.
     * A null content leaves the drawable null without an error.
     */
    public static Drawable loadUrlDrawable(final String url) {
        InputStream content = null;
        Drawable drawable = null;
        try {
            content = (InputStream)new URL(url).getContent();
            if (content != null) {
                drawable = Drawable.createFromStream(content, "image");
                content.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

}
