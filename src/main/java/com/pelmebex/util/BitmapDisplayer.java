package com.pelmebex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelmebex.learnitalian.R;

/**
 * Runnable posted to an ImageView by PhotosLoaderThread so the loaded bitmap is set on the UI
 * thread. A null bitmap from a failed load shows the adbgimage placeholder instead.
 */
final class BitmapDisplayer implements Runnable {
	final LazyImageLoader loader;
	private final Bitmap bitmap;
	private final ImageView imageView;

    public BitmapDisplayer(LazyImageLoader loader, Bitmap b, ImageView i)
    {
    	this.loader = loader;
	    	bitmap=b;
		imageView=i;
    }

    @Override
    public final void run()
    {
        if(bitmap==null)
            imageView.setImageResource(R.drawable.adbgimage);
        else
            imageView.setImageBitmap(bitmap);
    }

}
