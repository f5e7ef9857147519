/*
 * Row view for one info entry that inflates its layout into itself. The two XML constructors only
 * inflate. The InfoItem constructor also fills the thumbnail, header and sub-header, applies the
 * shared typeface and tags the view with item.tag, which InfoFragment.onClick switches on.
 */
package com.pelmebex.disclaimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.InfoItem;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;

public class InfoItemLayout extends RelativeLayout {
	public InfoItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(
			R.layout.infoitemlayout, this);
	}

	public InfoItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
			R.layout.infoitemlayout, this);
	}
	
	public InfoItemLayout(Context context, InfoItem item) {
		super(context);
		LayoutInflater.from(context).inflate(
				R.layout.infoitemlayout, this);
		ImageView thumbnail = (ImageView) findViewById(R.id.thumbnail);
		TextView header = (TextView) findViewById(R.id.header);
		TextView subHeader = (TextView) findViewById(R.id.subHeader);
		// The asset is decoded through BitmapLoader with 150 and 115 as the requested size, and
		// the item's background colour shows behind it.
		thumbnail.setImageBitmap(BitmapLoader.loadSampledAssetBitmap(context, item.imageFile, 150, 115));
		thumbnail.setBackgroundColor(item.backgroundColor);
		header.setText(item.headerText);
		header.setTextColor(item.headerColor);
		header.setTypeface(AppState.typeface);
		subHeader.setText(item.subHeaderText);
		subHeader.setTextColor(item.subHeaderColor);
		subHeader.setTypeface(AppState.typeface);
		this.setTag(item.tag);
	}

}
