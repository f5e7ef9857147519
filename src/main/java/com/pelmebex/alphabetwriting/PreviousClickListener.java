/*
 * Steps screen.index back by one with wrap-around: from 0 it goes to the last index of
 * AppState.items or AppState.objects, chosen by screen.secondary, so 26 entries gives 25. Then
 * screen.loadLetter() runs.
 */
package com.pelmebex.alphabetwriting;

import android.view.View;

import com.pelmebex.awttemplate.config.AppState;

final class PreviousClickListener implements View.OnClickListener {


	final GameScreen screen;
	PreviousClickListener(GameScreen screen)
	{
		this.screen=screen;
	}

	@Override
	public final void onClick(View v) {

		if (screen.index > 0) {
			--screen.index;

		} else {
			screen.index = (screen.secondary ? AppState.items : AppState.objects).size() - 1;
		}
		screen.loadLetter();
	}
}
