/*
 * Shows a disclaimer screen styled from AppState.disclaimer and AppState.typeface, and keeps
 * MainActivity's shared background music going or paused through the screen's lifecycle. The
 * leaving flag, set by Back, stops onPause and onStop from pausing the music, and the next
 * onResume then clears the flag without restarting the player. When ScreenReceiver reports the
 * screen off, music is paused unless muted, whatever the flag says.
 */
package com.pelmebex.disclaimer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

public class Disclaimer extends Activity {

	/**
	 * Set true only by Back; the next onResume resets it.
	 */
	private boolean leaving=false;
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Music restarts in landscape unless muted.
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			if(!MainActivity.musicMuted)
				MainActivity.backgroundPlayer.start();
		}
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.discalimer);

		DisplayMetrics metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		
		TextView header = ((TextView) findViewById(R.id.header));
		
		header.setTypeface(AppState.typeface);
		
		header.setText(AppState.disclaimer.header);
		header.setTextColor(AppState.disclaimer.headerColor);
		
		((TextView) findViewById(R.id.discText)).setTypeface(AppState.typeface);
		((TextView) findViewById(R.id.discText)).setText(AppState.disclaimer.text);
		((TextView) findViewById(R.id.discText)).setTextColor(AppState.disclaimer.textColor);

		((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(BitmapLoader
				.loadAssetDrawable(getApplicationContext(), AppState.disclaimer.background));
		
	}


	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;
		// Only the first event of a held Back key finishes the screen; repeats and other keys go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			handled = true;
			leaving = true;
			finish();
		}
		if (!handled) {

			handled = super.onKeyDown(keyCode, event);

		}

		return handled;
	}



	@Override
	protected void onPause() {
		// With the screen off, music pauses unless it is muted. With the screen on, it pauses
		// unless Back is leaving, which leaves the player running into the next screen.
		if(!ScreenReceiver.screenOn)
		{
			if(!MainActivity.musicMuted)
			  MainActivity.pauseMusic();
		}else{
			if (!leaving)
			{
				MainActivity.pauseMusic();
			}
		}
		super.onPause();
	}


	@Override
	protected void onResume() {
		
// After a Back exit or a screen-off pause, the flag is only reset and nothing restarts; otherwise
// music resumes unless muted.
if(leaving || !ScreenReceiver.screenOn)
		{
			leaving=false;
		}else{
			if(!MainActivity.musicMuted)
				MainActivity.backgroundPlayer.start();
		}
		
		super.onResume();
		Log.w("AUDIOZOO", "ONRESUME");
	}
	
	@Override
	protected void onStop() {
		// Makes the same choice as onPause, again when the screen stops being visible.
		if(!ScreenReceiver.screenOn)
		{
			if(!MainActivity.musicMuted)
				MainActivity.pauseMusic();
		}else{
		  if (!leaving)
			{
				MainActivity.pauseMusic();
			}
		}
		super.onStop();
	}

}
