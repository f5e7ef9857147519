/*
 * Carries out a confirmed delete. It removes each file named in the screen's imageNames and clears
 * the stored list under the key for the current language. It then empties the grid and hides the
 * view that was clicked.
 */
package com.pelmebex.awttemplate;

import android.content.DialogInterface;
import android.view.View;

import com.pelmebex.awttemplate.config.AppState;

import java.io.File;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	final DeleteClickListener owner;
	final View view;

	ConfirmDeleteListener(DeleteClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		for (int i = 0; i < owner.screen.imageNames.size(); i++) {
			new File(owner.screen.imageNames.get(i)).delete();
		}
		AppState.prefs
				.edit()
				.putString(
						owner.screen.useSecondary ? "secondaryimages_list"
								: "primaryimages_list", "").commit();
		owner.grid.setAdapter(null);
		view.setVisibility(View.GONE);
	}
	
}
