/*
 * A click listener that does nothing; it stores a GameScreen but never reads it.
 */
package com.pelmebex.alphabetwriting;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {


	final GameScreen screen;
	 NoOpClickListener(GameScreen screen)
	{
		this.screen=screen;
	}

	@Override
	public final void onClick(View v) {

		
	}
}
