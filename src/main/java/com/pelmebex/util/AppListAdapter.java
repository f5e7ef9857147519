/*
 * Builds each grid cell of the app list. A cell's layout is inflated only when no recycled view is
 * offered, and its icon and name views are cached in an AppViewHolder kept as the view's tag.
 * Every bind then fills those views from the AppInfo at that position. Icons are decoded from the
 * moreapps asset folder on each bind, and names use MoreappsDialog's shared typeface.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.learnitalian.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

final class AppListAdapter extends ArrayAdapter {

	private final LayoutInflater inflater;
	private Activity activity;
	final MoreappsDialog dialog;

	public AppListAdapter(MoreappsDialog dialog, final Activity context, final ArrayList<AppInfo> apps) {
		super(context, 0, apps);
		this.dialog = dialog;
		this.activity = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(final int i, View convertView, final ViewGroup parent) {

		AppViewHolder holder;

		// A null convertView means nothing can be recycled, so the cell is inflated and its holder
		// attached. Otherwise the tag set here is cast back, which relies on every recycled view
		// having come from this method.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.moreappsgriditemlayout, parent, false);
			holder = new AppViewHolder(this.dialog);
			holder.iconView = (ImageView) convertView.findViewById(R.id.gridItemBg);
			holder.nameView = (TextView) convertView.findViewById(R.id.appname);
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		AppInfo appInfo = (AppInfo) getItem(i);

		try {
			// If the asset cannot be opened, the trace is printed and a recycled cell keeps the
			// icon it showed before.
			InputStream is = this.activity.getAssets().open("moreapps/" + appInfo.icon);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			holder.iconView.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The typeface is reapplied on every bind because a recycled cell could have been styled
		// elsewhere.
		holder.nameView.setTypeface(MoreappsDialog.fontTypeface);
		holder.nameView.setText(appInfo.name);

		return convertView;
	}
}
