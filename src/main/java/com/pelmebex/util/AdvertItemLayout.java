/*
 * Grid item view that shows one fetched advert as either an image or text. Each constructor
 * inflates advertgriditem into itself. Only the single-argument constructor also stores the
 * context, looks up the child views, sets the store click handler and starts an AdvertLoader. That
 * loader fills advertData in the background and replaces the handler once data arrives.
 */
package com.pelmebex.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.learnitalian.R;

public class AdvertItemLayout extends RelativeLayout	{
	Context context;
	VservAd advertData = null;
	ImageView advertImage;
	TextView advertText;
	TextView advertLabel;

	public AdvertItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater inflater = LayoutInflater.from(context);
	        inflater.inflate(R.layout.advertgriditem, this);
	}
	
	public AdvertItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.advertgriditem, this);
	}

	public AdvertItemLayout(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.advertgriditem, this);
        
        this.context = context;
        advertImage = (ImageView) findViewById(R.id.advertImage);
        advertText = (TextView) findViewById(R.id.advertText);
        advertLabel = (TextView) findViewById(R.id.advertisment);
        
        advertImage.setOnClickListener(new AdvertClickListener(this));
        
    	// executeOnExecutor exists only from API 11, where plain execute() runs tasks one at a
    	// time. The thread pool lets several grid items fetch their adverts in parallel.
    	if (Build.VERSION.SDK_INT >= 11)	{
    		AdvertLoader loader = new AdvertLoader(this, context);
			loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	} else	{
    		AdvertLoader loader = new AdvertLoader(this, context);
			loader.execute();
    	}        
	}
		
}
