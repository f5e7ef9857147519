/*
 * Like it! button of RateDialog. It opens this app's store listing through StoreHelper, records
 * dontshowagain when an editor was given, then dismisses the dialog and finishes the activity.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class LikeItListener implements View.OnClickListener {
	final Activity activity;
	final SharedPreferences.Editor editor;
	final Dialog dialog;

	LikeItListener(Activity activity, SharedPreferences.Editor editor, Dialog dialog) {
		super();
		this.activity = activity;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		StoreHelper.openStore(activity);

		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		
		dialog.dismiss();
		activity.finish();
	}
}
