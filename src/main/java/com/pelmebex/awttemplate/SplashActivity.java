/*
 * onCreate loads the typeface, preferences and every UI config into AppState and registers a
 * ScreenReceiver for screen-on and user-present broadcasts. onResume starts a SplashTimer of
 * splashDelay ms, but only when ScreenReceiver reports a user present. Back cancels the timer and
 * finishes; onStop cancels it in other cases, so it runs only while the splash is visible.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.UiConfigLoader;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.ScreenReceiver;

public class SplashActivity extends Activity {

	/**
	 * Set from splashDuration in onCreate and passed to each new SplashTimer.
	 */
	protected static int splashDelay = 0;
	protected static Boolean adShown = false;
	/**
	 * Static: set by Back, cleared in onCreate and onResume, and read by onStop.
	 */
	protected static Boolean backPressed = false;

	protected final int splashDuration = 1500;

	private SplashTimer timer;
	ScreenReceiver screenReceiver;
	boolean ready = false;

	public final void startSplashTimer() {

		// With no user present no timer is made, so timer can still be null in onKeyDown and
		// onStop.
		if (ScreenReceiver.userPresent) {

			timer = new SplashTimer(this, splashDelay);
			timer.start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		backPressed = false;

		splashDelay = splashDuration;

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);

		screenReceiver = new ScreenReceiver();
		// Unregistered in onDestroy while the field is non-null.
		registerReceiver(screenReceiver, intentFilter);

		AppState.typeface = Typeface.createFromAsset(getAssets(),
				"SegoeWP.ttf");

		AppState.prefs = getSharedPreferences("saved_images", 0);

		// UI CONFIGS
		AppState.appInfo = UiConfigLoader.loadAppConfig(getApplicationContext());
		AppState.settings = UiConfigLoader
				.loadHomePage(getApplicationContext());
		AppState.objects = UiConfigLoader
				.loadObjectItems(getApplicationContext());
		AppState.items = UiConfigLoader
				.loadSecondaryObjectItems(getApplicationContext());
		AppState.theme = UiConfigLoader
				.loadObjectSelectionPage(getApplicationContext());
		AppState.infoScreen = UiConfigLoader
				.loadInfoPage(getApplicationContext());
		AppState.disclaimer = UiConfigLoader
				.loadDisclaimer(getApplicationContext());
		AppState.translations = UiConfigLoader
				.loadObjectNameMap(getApplicationContext());

		// Becomes true only after every loader above has returned.
		ready = true;
	}

	@Override
	protected void onDestroy() {
		// The finished timer has already unregistered it.
		if (screenReceiver != null)
			unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			backPressed = true;
			if (timer != null)
				timer.cancel();
			finish();
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		startSplashTimer();
		// Cleared after the timer starts, so a Back from an earlier visit does not stop onStop
		// from cancelling the new timer.
		backPressed = false;

	}

	@Override
	protected void onStop() {

		super.onStop();

		// After Back the timer was already cancelled in onKeyDown. Otherwise it is cancelled here
		// so it cannot fire while the splash is hidden. No timer exists if the user was never
		// present.
		if (!backPressed && timer != null) {
			timer.cancel();
		}
	}

}
