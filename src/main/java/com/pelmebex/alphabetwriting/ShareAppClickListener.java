package com.pelmebex.alphabetwriting;

import android.view.View;

/**
 * Click listener that delegates to {@link MainActivity#shareApp()}.
 */
final class ShareAppClickListener implements View.OnClickListener {
	
	/**
	 * Reference to run-time instance of main activity.
	 */
	final MainActivity activity;
	
	/**
	 * Constructor, saves the activity reference.
	 */
	ShareAppClickListener( final MainActivity activity ) {
		this.activity = activity;
	}
	
	/**
	 * When clicked, simply call the {@link MainActivity#shareApp()} method.
	 */
	@Override
	public final void onClick( final View view ) {
		// All sharing behaviour lives in MainActivity. This listener keeps no state besides the
		// activity reference.
		this.activity.shareApp();
	}
}
