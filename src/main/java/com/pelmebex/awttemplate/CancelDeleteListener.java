/*
 * Handles the "No" button of the delete dialog. onClick does nothing, so the dialog simply closes
 * and the saved drawings stay.
 */
package com.pelmebex.awttemplate;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {

	final DeleteClickListener owner;

	CancelDeleteListener(DeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
