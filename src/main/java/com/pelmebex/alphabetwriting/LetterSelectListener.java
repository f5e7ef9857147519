/*
 * On click, hides the wrong-answer popup and restarts the current entry: drawView is reset, then
 * given the scaled points of index screen.index from AppState.items or AppState.objects, chosen by
 * screen.secondary.
 */
package com.pelmebex.alphabetwriting;

import android.view.View;

import com.pelmebex.awttemplate.config.AppState;

final class LetterSelectListener implements View.OnClickListener {


	final GameScreen screen;
	LetterSelectListener(GameScreen screen)
	{
		this.screen=screen;
	}

	@Override
	public final void onClick(View v) {
		screen.wrongPopup.setVisibility(View.GONE);
		screen.drawView.reset();
		screen.drawView.setTemplate(screen.scalePoints((screen.secondary? AppState.items : AppState.objects).get(screen.index).getPoints()));

	}
}
