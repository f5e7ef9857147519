package com.pelmebex.awttemplate;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;

/**
 * Flips the language flag, updates the switch image, then reloads the saved-image grid.
 */
final class LanguageSwitchClickListener implements View.OnClickListener {
	final ObjectSelectionScreen screen;
	final double scale;
	final GridView grid;
	final double spacing;

	LanguageSwitchClickListener(ObjectSelectionScreen screen, double scale,
			GridView grid, double spacing) {
		this.screen = screen;
		this.scale = scale;
		this.grid = grid;
		this.spacing = spacing;
	}

	@Override
	public final void onClick(View v) {
		if (!screen.useSecondary) {
			// Switching to secondary shows the "language_1" image; its width is the theme scale
			// times this screen's scale.
			screen.useSecondary = true;
			((ImageView) screen.findViewById(R.id.caseSwitch))
					.setImageBitmap(BitmapLoader
							.loadSampledAssetBitmapByWidth(screen
									.getApplicationContext(),
									AppState.theme.assetDir
											+ AppState.theme.images
													.get("language_1").imageFile,
									(int) (AppState.theme.images.get("language_1").width * scale)));

		} else {
			screen.useSecondary = false;
			((ImageView) screen.findViewById(R.id.caseSwitch))
					.setImageBitmap(BitmapLoader
							.loadSampledAssetBitmapByWidth(screen
									.getApplicationContext(),
									AppState.theme.assetDir
											+ AppState.theme.images
													.get("language_2").imageFile,
									(int) (AppState.theme.images.get("language_2").width * scale)));

		}
		// Must run after the flag flip so the grid loads the newly chosen language.
		screen.loadImageGrid(grid, scale, spacing);
	}
}
