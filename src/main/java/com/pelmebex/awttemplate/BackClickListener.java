/*
 * Finishes the activity it was built with whenever the view it listens to is clicked, so the user
 * leaves that screen.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final MoreLanguageApps apps;
	final Activity activity;

	BackClickListener(MoreLanguageApps apps, Activity activity) {
		this.apps = apps;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
