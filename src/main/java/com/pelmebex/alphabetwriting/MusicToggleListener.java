/*
 * Toggles background music on click: it flips MainActivity.musicMuted, starts or pauses the shared
 * backgroundPlayer, saves the flag under musicMuteKey and swaps the button icon.
 */
package com.pelmebex.alphabetwriting;

import android.content.SharedPreferences;
import android.view.View;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.util.BitmapLoader;

final class MusicToggleListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MusicToggleListener( final MainActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( final View view ) {
		if ( MainActivity.musicMuted ) {
			MainActivity.musicMuted = false;
			MainActivity.backgroundPlayer.start();
		} else {
			// Pause is skipped if the player is not playing; the flag becomes muted either way.
			if ( MainActivity.backgroundPlayer.isPlaying() ) {
				MainActivity.backgroundPlayer.pause();
			}
			
			MainActivity.musicMuted = true;
		}
		
		final SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putBoolean( MainActivity.musicMuteKey, MainActivity.musicMuted );
		editor.commit();
		// A width of 100 with scaleWidth 1.5 gives a 150-pixel icon; offImagePath is used while
		// muted.
		this.activity.musicButton.setImageBitmap( BitmapLoader.loadAssetBitmapScaledToWidth( activity.getApplicationContext(), MainActivity.musicMuted ? AppState.settings.itemStyles.get( "music" ).offImagePath : AppState.settings.itemStyles.get( "music" ).imagePath, ( int	) ( AppState.settings.itemStyles.get( "music" ).width * activity.scaleWidth ) ) );
	}
}
