package com.pelmebex.alphabetwriting;

import android.content.SharedPreferences;
import android.view.View;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.util.BitmapLoader;

/**
 * Click listener for the "Sound" button.
 */
final class SoundToggleListener implements View.OnClickListener {
	
	/**
	 * Reference to run-time instance of main activity.
	 */
	final MainActivity activity;
	
	/**
	 * Constructor, saves the main activity reference.
	 */
	SoundToggleListener( final MainActivity activity ) {
		this.activity = activity;
	}
	
	/**
	 * When clicked, toggle the sound state, store it in the preferences and update the button icon.
	 */
	@Override
	public final void onClick( final View view ) {
		// Flips the static flag that every screen reads directly, so the change applies at once
		// everywhere. CtdLearn.playSound plays its audio only while this flag is false.
		if ( MainActivity.soundMuted ) {
			MainActivity.soundMuted = false;
		} else {
			MainActivity.soundMuted = true;
		}
		
		final SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putBoolean( MainActivity.soundMuteKey, MainActivity.soundMuted );
		// commit() writes synchronously, so the stored value is saved before the icon is swapped.
		editor.commit();
		// The icon asset is offImagePath while soundMuted is true and imagePath otherwise. Its
		// width is the theme width times scaleWidth.
		this.activity.soundButton.setImageBitmap( BitmapLoader.loadAssetBitmapScaledToWidth( activity.getApplicationContext(), MainActivity.soundMuted ? AppState.settings.itemStyles.get( "sound" ).offImagePath : AppState.settings.itemStyles.get( "sound" ).imagePath, ( int	) ( AppState.settings.itemStyles.get( "sound" ).width * activity.scaleWidth ) ) );
	}
}
