/*
 * Single background worker for LazyImageLoader. It waits on the shared photo stack and pops the
 * newest request, then loads the bitmap and caches it under its URL. It posts a BitmapDisplayer
 * only when the ImageView's tag still matches, so a reused view never shows another URL's image.
 */
package com.pelmebex.util;

import android.graphics.Bitmap;

final class PhotosLoaderThread extends Thread {
	final LazyImageLoader loader;

	PhotosLoaderThread(LazyImageLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public final void run() {
		try {
			while (true) {
				//thread waits until there are images in the
				// queue to be loaded
				synchronized (loader.photoQueue.photoStack) {
					if (loader.photoQueue.photoStack.size() == 0)
						loader.photoQueue.photoStack.wait();
				}
				// The size is checked again after waking, because wait can return spuriously or
				// cancelPhoto may have emptied the stack.
				if (loader.photoQueue.photoStack.size() != 0) {
					PhotoToLoad photoToLoad;
					synchronized (loader.photoQueue.photoStack) {
						photoToLoad = (PhotoToLoad) loader.photoQueue.photoStack
								.pop();
					}
					Bitmap bmp;
					if ( loader.sampleEnabled )	{
						bmp = BitmapLoader.loadSampledAssetBitmap(loader.context, photoToLoad.url, 100, 100);
					} else	{
						bmp = BitmapLoader.loadUrlBitmap(photoToLoad.url);
					}
					loader.cache.put(photoToLoad.url, bmp);
					String tag = (String) photoToLoad.imageView.getTag();
					if (tag.equals(photoToLoad.url)) {
						BitmapDisplayer bd = new BitmapDisplayer(loader, bmp,
								photoToLoad.imageView);
						photoToLoad.imageView.post(bd);
					}
				}
				if (Thread.interrupted())
					break;
			}
		} catch (InterruptedException e) {
		}
	}
}
