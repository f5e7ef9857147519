/*
 * Not crazy about it! button of RateDialog. It dismisses the dialog and finishes the activity
 * without setting dontshowagain, unlike the Love, Like and Hate buttons.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class NotCrazyListener implements View.OnClickListener {
	final Dialog dialog;
	final Activity activity;

	NotCrazyListener(Dialog dialog, Activity activity) {
		super();
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
