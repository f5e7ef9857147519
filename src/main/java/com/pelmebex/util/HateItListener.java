/*
 * Hate it! button of RateDialog. It records dontshowagain in the preferences editor when one was
 * supplied, then dismisses the dialog and finishes the activity without opening any store.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class HateItListener implements View.OnClickListener {
	final SharedPreferences.Editor editor;
	final Dialog dialog;
	final Activity activity;

	HateItListener(SharedPreferences.Editor editor, Dialog dialog, Activity activity) {
		super();
		this.editor = editor;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
		activity.finish();
	}
}
