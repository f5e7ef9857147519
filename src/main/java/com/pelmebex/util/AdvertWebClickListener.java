/*
 * Opens the advert's action URL in WebActivity, passed as the "URL" extra. It relies on the
 * loader's context being an Activity and on the layout's advertData being set.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class AdvertWebClickListener implements View.OnClickListener {
	final AdvertLoader loader;

	AdvertWebClickListener(AdvertLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public final void onClick(View view) {
		Intent openURL = new Intent(loader.context, WebActivity.class);
		openURL.putExtra("URL", loader.layout.advertData.getAction());
		((Activity) loader.context).startActivity(openURL);
	}
}
