/*
 * Handles a tap on a grid item by passing the pname of the entry at that position in
 * MoreappsDialog's static appList to MoreappsDialog.openAppPage.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

final class AppClickListener implements AdapterView.OnItemClickListener {

	Activity activity;
	final MoreappsDialog dialog;

	AppClickListener(MoreappsDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
		// The position indexes the static list directly, so that list must stay in the adapter's
		// item order.
		MoreappsDialog.openAppPage(activity, MoreappsDialog.appList.get(pos).pname);
	}
}
