/*
 * Holds pending PhotoToLoad requests as a LIFO stack shared with the loader thread.
 */
package com.pelmebex.util;

import android.widget.ImageView;

import java.util.Stack;

final class PhotosQueue {
	final LazyImageLoader loader;
	final Stack photoStack;

	PhotosQueue(LazyImageLoader loader) {
		super();
		this.loader = loader;
		photoStack = new Stack();
	}

	public final void cancelPhoto(ImageView i) {
		int counter = 0;
		// The index advances only when nothing was removed, so adjacent requests for the same view
		// are not skipped.
		while (counter < photoStack.size()) {
			if (((PhotoToLoad) photoStack.get(counter)).imageView == i) {
				photoStack.remove(counter);
			} else {
				counter++;
			}
		}
	}
}
