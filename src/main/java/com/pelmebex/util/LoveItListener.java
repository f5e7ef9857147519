/*
 * Love it! button of RateDialog, with the same effect as LikeItListener. It opens the store
 * listing for this app's package, sets dontshowagain if an editor was passed, then closes the
 * dialog and finishes the activity.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class LoveItListener implements View.OnClickListener {
	final Activity activity;
	final SharedPreferences.Editor editor;
	final Dialog dialog;

	LoveItListener(Activity activity, SharedPreferences.Editor editor, Dialog dialog) {
		super();
		this.activity = activity;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		StoreHelper.openStore(activity);
		
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		
		dialog.dismiss();
		activity.finish();
	}
}
