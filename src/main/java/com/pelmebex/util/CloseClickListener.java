/*
 * Finishes the stored activity on any click, which closes the whole screen hosting the dialog.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	Activity activity;
	final MoreappsDialog dialog;

	CloseClickListener(MoreappsDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
