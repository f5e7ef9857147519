/*
 * Close button handler for WebActivity. Finishing the activity returns to the screen that opened
 * the page.
 */
package com.pelmebex.util;

import android.view.View;

final class WebCloseListener implements View.OnClickListener {
	final WebActivity activity;

	WebCloseListener(WebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
