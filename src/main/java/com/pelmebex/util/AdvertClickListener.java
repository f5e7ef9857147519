/*
 * Click handler for the default advert image that checks connectivity and opens the configured
 * store via StoreHelper with the layout's context.
 */
package com.pelmebex.util;

import android.view.View;

final class AdvertClickListener implements View.OnClickListener {
	final AdvertItemLayout layout;

	AdvertClickListener(AdvertItemLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public final void onClick(View view) {
		StoreHelper.checkNetworkAndOpenStore(layout.context);
	}
}
