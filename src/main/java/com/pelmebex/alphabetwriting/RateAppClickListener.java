package com.pelmebex.alphabetwriting;

import android.view.View;

/**
 * Click listener that delegates to {@link MainActivity#rateApp()}.
 */
final class RateAppClickListener implements View.OnClickListener {
	
	/**
	 * Reference to run-time instance of main activity.
	 */
	final MainActivity activity;
	
	/**
	 * Constructor, saves the activity reference.
	 */
	RateAppClickListener( final MainActivity activity ) {
		this.activity = activity;
	}
	
	/**
	 * When clicked, simply call the {@link MainActivity#rateApp()} method.
	 */
	@Override
	public final void onClick( final View view ) {
		// All rating behaviour lives in MainActivity. This listener keeps no state besides the
		// activity reference.
		this.activity.rateApp();
	}
}
