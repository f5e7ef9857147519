/*
 * One pending image request that pairs a URL with the ImageView it is for, queued on PhotosQueue.
 */
package com.pelmebex.util;

import android.widget.ImageView;

final class PhotoToLoad {
	final LazyImageLoader loader;
	public String url;
	public ImageView imageView;
    
    public PhotoToLoad(LazyImageLoader loader, String u, ImageView i)
    {
    	this.loader = loader;
    	url=u; 
    	imageView=i;
    }
}
