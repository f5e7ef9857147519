/*
 * Builds the grid cells for a list of TextTriple entries. getView inflates a cell only when no
 * recycled view is passed in, and stores the cell's icon and title views in an AppViewHolder set
 * as the view's tag. A recycled view gives its holder back through getTag. Each call then fills
 * the holder with the entry's asset icon, the shared MoreLanguageApps font and the entry's title.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;

import java.util.ArrayList;

final class AppsAdapter extends ArrayAdapter<TextTriple> {
	final MoreLanguageApps apps;
	private final LayoutInflater inflater;
	private Activity context;

	public AppsAdapter(MoreLanguageApps apps, Activity context,
			ArrayList<TextTriple> list) {
		// Resource id 0 is passed because getView inflates its own layout instead of leaving that
		// to ArrayAdapter.
		super(context, 0, list);
		this.apps = apps;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		AppViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.moreappsgriditemlayout, parent,
							false);

			holder = new AppViewHolder(apps);

			holder.icon = (ImageView) convertView.findViewById(R.id.gridItemBg);
			holder.title = (TextView) convertView.findViewById(R.id.appname);

			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		final TextTriple item = getItem(position);
		// The icon is read from assets under "relatedapps/" plus the icon name, sampled to about
		// 200 by 200, on every call, including recycled cells.
		Bitmap bitmap = BitmapLoader.loadSampledAssetBitmap(context,
				new StringBuilder("relatedapps/").append(item.icon)
						.toString(), 200, 200);
		holder.icon.setImageBitmap(bitmap);
		holder.title.setTypeface(MoreLanguageApps.font);
		holder.title.setText(item.title);
		return convertView;
	}
}
