/*
 * Loads images into ImageViews off the UI thread and keeps them in an in-memory cache.
 * displayImage serves a cached bitmap at once. Otherwise it shows a placeholder and pushes a
 * PhotoToLoad onto the shared PhotosQueue stack, waking the single PhotosLoaderThread. That thread
 * loads the image, caches it and posts a BitmapDisplayer only if the view's tag still equals the
 * URL. Callers must therefore set each ImageView's tag to its URL string before calling
 * displayImage.
 */
package com.pelmebex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.pelmebex.learnitalian.R;

import java.io.File;
import java.util.HashMap;

public final class LazyImageLoader {

    /**
     * Keyed by URL. A null value records a failed load, so that URL shows the placeholder and is
     * not queued again until clearCache.
     */
    final HashMap cache = new HashMap();

    private File cacheDir;
    
    final PhotosQueue photoQueue=new PhotosQueue(this);
    private final PhotosLoaderThread photoLoaderThread=new PhotosLoaderThread(this);
    private final int placeholderRes = R.drawable.adbgimage;
    Context context = null;
    /**
     * Read by PhotosLoaderThread to choose between a 100x100 sampled asset load and a URL
     * download. displayImage sets it true on every call.
     */
    boolean sampleEnabled;
    
    
    public LazyImageLoader(Context context){
        //Make the background thead low priority. This way it will not affect the UI performance
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY-1);
        
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir=new File(Environment.getExternalStorageDirectory(),"LazyList");
        else
            cacheDir=context.getCacheDir();
        if(!cacheDir.exists())
            cacheDir.mkdirs();
        
        this.context = context;
    }
    
    public final void displayImage(String url, ImageView imageView)
    {
        sampleEnabled = true;
    	if(cache.containsKey(url))
    	{
    		if( cache.get(url) == null ) {
    			imageView.setImageResource(placeholderRes);
    		} else {
    			imageView.setImageBitmap((Bitmap)cache.get(url));
    		}
    	}
        else
        {
            queuePhoto(url, imageView);
            imageView.setImageResource(placeholderRes);
        }    
    }
        
    private void queuePhoto(String url, ImageView imageView)
    {
        //This ImageView might have been used for other images, so we clear 
        //the queue of old tasks before starting.
        photoQueue.cancelPhoto(imageView);
        PhotoToLoad p=new PhotoToLoad(this, url, imageView);
        // The push and notifyAll happen under the stack's own monitor, which the loader thread
        // waits on. Because the queue is a stack, the newest request is loaded first.
        synchronized(photoQueue.photoStack){
            photoQueue.photoStack.push(p);
            photoQueue.photoStack.notifyAll();
        }
        
        //start thread if it's not started yet
        if(photoLoaderThread.getState()==Thread.State.NEW)
            photoLoaderThread.start();
    }
    
    public final void clearCache()
    {
        for (Object b : cache.values()) {
        	if ( b != null )
        		((Bitmap)b).recycle();
        }
        cache.clear();

        File[] files=cacheDir.listFiles();
        if(files!=null)
            for(File f:files)
                f.delete();
    }

}
