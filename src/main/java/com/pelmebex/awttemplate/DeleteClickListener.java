/*
 * Asks before deleting all saved drawings. A click shows a Yes/No dialog. The Yes handler gets
 * this listener, which gives it the screen and the grid, plus the clicked view to hide afterwards.
 */
package com.pelmebex.awttemplate;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

final class DeleteClickListener implements View.OnClickListener {
	final ObjectSelectionScreen screen;
	final GridView grid;

	DeleteClickListener(ObjectSelectionScreen screen, GridView grid) {
		this.screen = screen;
		this.grid = grid;
	}

	@Override
	public final void onClick(final View view) {
		new AlertDialog.Builder(screen)
				.setTitle("Delete?")
				.setMessage(
						"Are you sure you want to delete all the saved drawings?")
				.setPositiveButton("Yes",
						new ConfirmDeleteListener(this, view))
				.setNegativeButton("No",
						new CancelDeleteListener(this))

				.show();
	}

}
