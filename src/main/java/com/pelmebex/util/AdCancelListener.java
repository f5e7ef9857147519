/*
 * When the loading dialog is cancelled, stops the pending interstitial load, dismisses the dialog
 * if it exists and moves on through openNextScreen.
 */
package com.pelmebex.util;

import android.content.DialogInterface;

final class AdCancelListener implements DialogInterface.OnCancelListener {
	final AdScreenActivity activity;

	AdCancelListener(AdScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.interstitial.stopLoading();
		if ( activity.loadingDialog != null )
			activity.loadingDialog.dismiss();
		activity.openNextScreen();
	}
}
