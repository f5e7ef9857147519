/*
 * Switches the object grid between two item lists on a click. While useSecondary is off, a click
 * fills the grid from a copy of AppState.items, shows the "language_1" image and turns the flag
 * on. Otherwise it uses a copy of AppState.objects, shows "language_2" and turns the flag off. The
 * list is stored in screen.alphabetItems and the adapter in screen.caseAdapter, so handlers that
 * index alphabetItems by position match what the grid shows.
 */
package com.pelmebex.awttemplate;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmebex.awttemplate.adapter.ObjectGridAdapter;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;

import java.util.ArrayList;

final class LanguageToggleClickListener implements View.OnClickListener {
	final ObjectSelectionScreen screen;
	final double widthScale;
	final double heightScale;
		final GridView grid;
		LanguageToggleClickListener(ObjectSelectionScreen screen, double widthScale,
				double heightScale, GridView grid) {
			this.screen = screen;
			this.widthScale = widthScale;
			this.heightScale = heightScale;
			this.grid = grid;
			}
		@Override
		public final void onClick(View v) {
			if (!screen.useSecondary) {
				// A new ArrayList copies the shared AppState list, so changes to the adapter's
				// list leave AppState.items as it is.
				screen.alphabetItems = new ArrayList<ObjectData>(AppState.items);
				screen.caseAdapter = new ObjectGridAdapter(screen, screen.alphabetItems, widthScale, heightScale);
				grid.setAdapter(screen.caseAdapter);
				screen.useSecondary = true;
				((ImageView) screen.findViewById(R.id.caseSwitch))
						.setImageBitmap(BitmapLoader
								.loadSampledAssetBitmapByWidth(screen
										.getApplicationContext(),
										AppState.theme.assetDir
												+ AppState.theme.languageImages
														.get("language_1").imageFile,
										(int) (AppState.theme.languageImages
												.get("language_1").width * widthScale)));

			} else {
				screen.alphabetItems = new ArrayList<ObjectData>(AppState.objects);
				screen.caseAdapter = new ObjectGridAdapter(screen, screen.alphabetItems, widthScale, heightScale);
				grid.setAdapter(screen.caseAdapter);
				screen.useSecondary = false;
				((ImageView) screen.findViewById(R.id.caseSwitch))
						.setImageBitmap(BitmapLoader
								.loadSampledAssetBitmapByWidth(screen
										.getApplicationContext(),
										AppState.theme.assetDir
												+ AppState.theme.languageImages
														.get("language_2").imageFile,
										(int) (AppState.theme.languageImages
												.get("language_2").width * widthScale)));

			}
		}
		
		
	}
