/*
 * Feeds a grid view with one cell per ObjectData entry in the list it is given. The constructor
 * decodes one background bitmap for each theme grid item. getView reuses recycled cells through an
 * ObjectViewHolder kept as the view tag and sizes each cell from the theme cell size times the two
 * ratios. It then picks one preloaded background at random, passes the thumbnail to the
 * LazyImageLoader, and takes the label from AppState.translations, falling back to the object's
 * default label. AppState.theme, translations and typeface must be set before the adapter is built
 * or a cell is drawn.
 */
package com.pelmebex.awttemplate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.LazyImageLoader;

import java.util.ArrayList;

public final class ObjectGridAdapter extends BaseAdapter {

	private final Context context;
	private double widthRatio;
	private double heightRatio;
	/**
	 * Raw list whose elements are cast to ObjectData when read, so an element of another type
	 * throws ClassCastException for that position.
	 */
	private ArrayList objects;
	private final LayoutInflater inflater;
	public LazyImageLoader imageCache;
	/**
	 * Background bitmaps, one per entry of AppState.theme.gridItems and in the same order; getView
	 * picks among them by index.
	 */
	ArrayList thumbnails;

	public ObjectGridAdapter(final Context context, final ArrayList objectsIN,
			double widthRatio, double heightRatio) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.objects = objectsIN;
		imageCache = new LazyImageLoader(this.context);
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
		thumbnails = new ArrayList();
		// Decodes every theme background once, so later binds reuse the same bitmaps; each path is
		// the theme asset directory joined directly with the item's image file.
		for (int x = 0; x < AppState.theme.gridItems.size(); x++) {
			thumbnails.add(BitmapLoader.loadAssetBitmap(this.context,
					AppState.theme.assetDir
							+ AppState.theme.gridItems.get(x).imageFile));
		}
	}

	private ObjectData getObjectAt(final int position) {
		return (ObjectData) objects.get(position);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(final int position) {
		return getObjectAt(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so an id follows the position and not the object if the
		// list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		final ObjectData obj = getObjectAt(position);

		ObjectViewHolder holder;
		// Only a newly inflated cell gets view lookups, label colour and typeface; a recycled cell
		// takes its holder from the tag and keeps those settings.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.objectgriditemlayout, parent, false);
			holder = new ObjectViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.objThumbnail);
			holder.background = (ImageView) convertView
					.findViewById(R.id.objBg);
			holder.name = (TextView) convertView.findViewById(R.id.objName);
			holder.name.setTextColor(AppState.theme.labelColor);
			// The shared AppState.typeface is applied only when the theme's font file name is
			// empty.
			if (AppState.theme.fontFile.length() == 0) {
				holder.name.setTypeface(AppState.typeface);
			}
			convertView.setTag(holder);
		} else {
			holder = (ObjectViewHolder) convertView.getTag();
		}

		// Size is reset on every bind, recycled cells included; example: a cell width of 200 with
		// a widthRatio of 1.5 gives 300 pixels, and the int cast drops any fraction.
		convertView.findViewById(R.id.objLayout).setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) convertView
				.findViewById(R.id.objLayout).getLayoutParams();
		params.width = (int) (AppState.theme.cellWidth * widthRatio);
		params.height = (int) (AppState.theme.cellHeight * heightRatio);
		convertView.findViewById(R.id.objLayout).setLayoutParams(params);

		try {
			// A new random background is chosen on each bind, so a cell that scrolls back into
			// view can show a different one.
			holder.background
					.setImageBitmap((Bitmap) thumbnails.get(BitmapLoader
							.randomOffset(0, AppState.theme.gridItems.size() - 1)));
			// The thumbnail is tagged with the same file name the loader is asked to display.
			holder.thumbnail.setTag(obj.imageFile);
			// load the thumbnail
			imageCache.displayImage(obj.imageFile, holder.thumbnail);
			String label = AppState.translations
					.get(obj.translationKey);
			if (label != null)
				holder.name.setText(label);
			else
				holder.name.setText(obj.defaultLabel);
			
			// When the label is empty, the object's background file is drawn behind the name
			// instead, sampled to the background view's width, which is 0 until that view has been
			// laid out.
			if(holder.name.getText().length() == 0)
    	    {
				Bitmap nameImage = BitmapLoader.loadSampledAssetBitmapByWidth(context, obj.backgroundFile, holder.background.getWidth());
				
    		    holder.name.setBackgroundDrawable(new BitmapDrawable(nameImage));

    	    }
			else
				holder.name.setBackgroundDrawable(null);

		} catch (Exception e) {
			// Any failure while binding is printed, and the partly filled cell is still returned.
			e.printStackTrace();
		}
		return convertView;
	}

}
