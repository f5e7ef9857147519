/*
 * Fills a grid with one cell per file name, each naming an image in the app's private file
 * storage. Theme backgrounds are preloaded in the constructor. getView reuses cells through a
 * SubItemViewHolder tag, sizes each cell, picks a random background and decodes the thumbnail file
 * on the calling thread. Each file name, with "_sub" removed, must parse as a number; that number
 * minus one indexes AppState.objects to get the label and the label image.
 */
package com.pelmebex.awttemplate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.LazyImageLoader;

import java.io.FileInputStream;
import java.util.ArrayList;

public class SubItemGridAdapter extends BaseAdapter {

	private final Context context;
	private double widthRatio;
	private double heightRatio;
	/**
	 * Raw list of String names; each name must resolve through context.getFileStreamPath and fit
	 * the numeric naming used for the label lookup.
	 */
	private ArrayList fileNames;
	private final LayoutInflater inflater;
	public LazyImageLoader imageCache;
	ArrayList thumbnails;

	public SubItemGridAdapter(final Context context,
			final ArrayList fileNamesIN, double widthRatio, double heightRatio) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.fileNames = fileNamesIN;
		imageCache = new LazyImageLoader(this.context);
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
		thumbnails = new ArrayList();
		// Each background is sampled to widthRatio times the item's width. Example: a ratio of 1.5
		// and a scale of 200 give a target width of 300.
		for (int x = 0; x < AppState.theme.gridItems.size(); x++) {
			thumbnails
					.add(BitmapLoader.loadSampledAssetBitmapByWidth(
							this.context,
							AppState.theme.assetDir
									+ AppState.theme.gridItems.get(x).imageFile,
							(int) (widthRatio
									* AppState.theme.gridItems
											.get(x).width)));
		}
	}

	private String getFileNameAt(final int position) {
		return (String) fileNames.get(position);
	}

	@Override
	public int getCount() {
		return fileNames.size();
	}

	@Override
	public Object getItem(final int position) {
		return getFileNameAt(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		final String fileName = getFileNameAt(position);
		SubItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.objectgriditemlayout, parent, false);
			holder = new SubItemViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.objThumbnail);
			holder.background = (ImageView) convertView
					.findViewById(R.id.objBg);
			holder.name = (TextView) convertView.findViewById(R.id.objName);
			convertView.setTag(holder);
			holder.name.setTextColor(AppState.theme.labelColor);
			if (AppState.theme.fontFile.length() == 0) {
				holder.name.setTypeface(AppState.typeface);
			}
		} else {
			holder = (SubItemViewHolder) convertView.getTag();
		}
		try {
			convertView.findViewById(R.id.objLayout)
					.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) convertView
					.findViewById(R.id.objLayout).getLayoutParams();
			// Cell size is recomputed on each bind as theme cell size times the ratios, truncated
			// by the cast; example: a height of 120 and a heightRatio of 0.75 give 90.
			params.width = (int) (AppState.theme.cellWidth * widthRatio);
			params.height = (int) (AppState.theme.cellHeight * heightRatio);
			convertView.findViewById(R.id.objLayout).setLayoutParams(params);

			// A new random background is chosen on each bind, so a re-shown cell may change its
			// background.
			holder.background
					.setImageBitmap((Bitmap) thumbnails.get(BitmapLoader
							.randomOffset(0, AppState.theme.gridItems.size() - 1)));
			// The whole file is decoded at full size on every bind; a missing file throws into the
			// catch, while an undecodable one yields null and leaves the thumbnail empty.
			FileInputStream in = new FileInputStream(
					context.getFileStreamPath(fileName));
			Bitmap thumbnail = BitmapFactory.decodeStream(in);
			in.close();
			holder.thumbnail.setImageBitmap(thumbnail);

			// Example: "3_sub" becomes "3", parses to 3 and selects AppState.objects index 2; a
			// name that doesn't parse, or that parses to 0 and gives index -1, throws into the
			// catch.
			String label = AppState.translations
					.get(AppState.objects.get(Integer
							.parseInt(fileName.replace("_sub", "")) - 1).translationKey);
			holder.name.setText(label != null ? label
					: AppState.objects.get(Integer
							.parseInt(fileName.replace("_sub", "")) - 1).defaultLabel);

			// When the label is empty, the object's background file is shown behind the name,
			// sampled to the background view's width, which is 0 until that view is laid out.
			if (holder.name.getText().length() == 0) {

				Bitmap nameImage = BitmapLoader
						.loadSampledAssetBitmapByWidth(
								context,
								AppState.objects.get(Integer
										.parseInt(fileName
												.replace("_sub", "")) - 1).backgroundFile,
								holder.background.getWidth());
				holder.name.setBackgroundDrawable(new BitmapDrawable(nameImage));
			} else {
				holder.name.setBackgroundDrawable(null);
			}

		} catch (Exception e) {
			// The message and the stack trace are logged, and the partly bound cell is returned.
			Log.e(SubItemGridAdapter.class.getName(), e.getMessage(), e);
		}
		return convertView;
	}

}
