package com.pelmebex.alphabetwriting;

import android.media.MediaPlayer;

/**
 * Completion listener that does nothing.
 */
final class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
	
	/**
	 * Reference to run-time instance of main activity.
	 */
	final MainActivity activity;
	
	/**
	 * Constructor, saves the activity reference.
	 */
	EmptyCompletionListener( final MainActivity activity ) {
		// On completion the player stays in its completed state, because nothing here restarts,
		// resets or releases it.
		this.activity = activity;
	}
	
	/**
	 * On completion, do nothing.
	 */
	@Override
	public final void onCompletion( final MediaPlayer player ) {}
}
