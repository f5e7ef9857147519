/*
 * Flips the screen's useSecondary flag on a click. It swaps the caseSwitch image to the theme's
 * "language_1" image when turning secondary on and to "language_2" when turning it off. It then
 * has the screen reload its image grid with both scales.
 */
package com.pelmebex.awttemplate;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;

final class LanguageSwitchClickListener implements View.OnClickListener {
	final ObjectSelectionScreen screen;
	final double widthScale;
	final GridView grid;
	final double heightScale;

	LanguageSwitchClickListener(ObjectSelectionScreen screen, double widthScale,
			GridView grid, double heightScale) {
		this.screen = screen;
		this.widthScale = widthScale;
		this.grid = grid;
		this.heightScale = heightScale;
	}

	@Override
	public final void onClick(View v) {
		if (!screen.useSecondary) {
			// Switching to secondary shows the "language_1" image; its width is the theme width
			// times this screen's widthScale.
			screen.useSecondary = true;
			((ImageView) screen.findViewById(R.id.caseSwitch))
					.setImageBitmap(BitmapLoader
							.loadSampledAssetBitmapByWidth(screen
									.getApplicationContext(),
									AppState.theme.assetDir
											+ AppState.theme.languageImages
													.get("language_1").imageFile,
									(int) (AppState.theme.languageImages.get("language_1").width * widthScale)));

		} else {
			screen.useSecondary = false;
			((ImageView) screen.findViewById(R.id.caseSwitch))
					.setImageBitmap(BitmapLoader
							.loadSampledAssetBitmapByWidth(screen
									.getApplicationContext(),
									AppState.theme.assetDir
											+ AppState.theme.languageImages
													.get("language_2").imageFile,
									(int) (AppState.theme.languageImages.get("language_2").width * widthScale)));

		}
		// The reload runs after the flag has changed, so loadImageGrid sees the newly chosen
		// language.
		screen.loadImageGrid(grid, widthScale, heightScale);
	}
}
