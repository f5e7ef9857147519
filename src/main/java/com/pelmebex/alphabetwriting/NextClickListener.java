/*
 * Advances screen.index by one with wrap-around: the last entry of AppState.items or
 * AppState.objects, chosen by screen.secondary, goes back to 0. Then screen.loadLetter() runs.
 */
package com.pelmebex.alphabetwriting;

import android.view.View;

import com.pelmebex.awttemplate.config.AppState;

final class NextClickListener implements View.OnClickListener {


	final GameScreen screen;
	NextClickListener(GameScreen screen)
	{
		this.screen=screen;
	}

	@Override
	public final void onClick(View v) {

		if (screen.index <(screen.secondary ? AppState.items : AppState.objects).size()-1) {
			++screen.index;

		} else {
			screen.index = 0;
		}
		screen.loadLetter();
	}
}
