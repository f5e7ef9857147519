/*
 * Opens the store page for a tapped item: onItemClick takes the package name of the entry at the
 * tapped position in MoreLanguageApps.appList and hands it to openMarketPage with the activity.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

final class AppItemClickListener implements AdapterView.OnItemClickListener {

	final MoreLanguageApps apps;
	final Activity activity;

	AppItemClickListener(MoreLanguageApps apps, Activity activity) {
		this.apps = apps;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MoreLanguageApps.openMarketPage(activity, MoreLanguageApps.appList.get(position).packageName);
	}

}
