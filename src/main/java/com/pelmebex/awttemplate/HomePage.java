/*
 * Builds the home screen from AppState settings: a title image and four mode icons, placed in
 * coordinates of an 800 by 480 reference screen and scaled to the real display. Tapping an icon
 * first loads the configuration its mode needs into AppState, if it is not there yet, and then
 * opens ObjectSelectionScreen with a MODE extra from 1 to 4. The lifecycle callbacks combine the
 * navigating flag with ScreenReceiver.screenOn and MainActivity.musicMuted to decide whether the
 * shared background music is paused or restarted, so tapping an icon to move to the next screen
 * leaves it playing. A screen-state receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.UiConfigLoader;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

public class HomePage extends Activity implements View.OnClickListener{

	/**
	 * Display size divided by the 800 by 480 reference size, so a 1280 by 720 screen gives 1.6 and
	 * 1.5.
	 */
	double widthScale, heightScale;
	BroadcastReceiver screenReceiver;
	/**
	 * Set to true by onClick just before the next screen starts, so the onPause and onStop that
	 * follow leave the music running. onResume clears it on return when music is not muted.
	 */
	boolean navigating;

	// Ids of the mode buttons, used to tell which one was clicked.
	private final int learnButtonId = 10000;
	/**
	 * The ids are constant expressions, which lets onClick use them as case labels. onCreate
	 * assigns them to the icons.
	 */
	private final int practiceButtonId = learnButtonId + 1;
	private final int workbookButtonId = learnButtonId + 2;
	private final int myWorkbookButtonId = learnButtonId + 3;



	@Override
	public void onClick (View view){

		// Every branch only adds the MODE extra, so all four icons open the same screen and differ
		// only by that number.
		Intent i = new Intent(getApplicationContext(),
				ObjectSelectionScreen.class);

		switch (view.getId()){
		
		// Modes 1 and 2 need the game screen settings, and modes 3 and 4 need the workout
		// settings. Each is loaded on first use, and the value cached in AppState is reused
		// afterwards.
		case learnButtonId:
			navigating = true;
			Log.e(HomePage.class.getName(), "LEARN");

			// If it's not yet, initialize the settings for the image grid activity
			if (AppState.gameScreen == null) {
				AppState.gameScreen = UiConfigLoader.loadGameScreen(getApplicationContext());
			}

			i.putExtra("MODE", 1);
			break;

		case practiceButtonId:
			navigating = true;
			Log.e(HomePage.class.getName(), "PRACTICE");

			if (AppState.gameScreen == null) {
				AppState.gameScreen = UiConfigLoader.loadGameScreen(getApplicationContext());
			}

			i.putExtra("MODE", 2);
			break;

		case workbookButtonId:
			navigating = true;
			Log.e(HomePage.class.getName(), "WORKBOOK");

			// If it's not yet, initialize the settings for the image grid activity
			if (AppState.workout == null) {
				AppState.workout = UiConfigLoader.loadWorkout(getApplicationContext());
			}


			i.putExtra("MODE", 3);
			break;

		case myWorkbookButtonId:
			navigating = true;
			Log.e(HomePage.class.getName(), "MY WORKBOOK");

			// If it's not yet, initialize the settings for the image grid activity
			if (AppState.workout == null) {
				AppState.workout = UiConfigLoader.loadWorkout(getApplicationContext());
			}

			i.putExtra("MODE", 4);
			break;
		}
		startActivity(i);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e(HomePage.class.getName(), "onConfigurationChanged");
		// Rotating into landscape restarts the music unless the user muted it.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			if(!MainActivity.musicMuted) {
				MainActivity.backgroundPlayer.start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_homepage);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		// These are ratios against the 800 by 480 reference layout. The title below is loaded at
		// 800 times widthScale, which is the full display width: on a 1280 pixel wide screen that
		// is 800 times 1.6, or 1280.
		widthScale = (double)metric.widthPixels/800;
		heightScale = (double)metric.heightPixels/480;

		// Initialize the title image
		Bitmap logo = BitmapLoader
				.loadAssetBitmapScaledToWidth(
						getApplicationContext(),
						AppState.settings.assetDir
						+ AppState.settings.images.get("Title").imageFile,
						(int) (800 * widthScale));
		ImageView title = (ImageView) findViewById(R.id.title);
		title.setImageBitmap(logo);

		// Starts cleared for each new instance, so the first onResume may start the music.
		navigating = false;

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLayout);
		Drawable bg = BitmapLoader.loadAssetDrawable(
				getApplicationContext(), AppState.settings.assetDir + AppState.settings.backgroundImage);
		rl.setBackgroundDrawable(bg);

		// Add the learn mode icon
		ImageView learnView = new ImageView(getApplicationContext());
		learnView.setScaleType(ScaleType.FIT_CENTER);
		learnView.setId(learnButtonId);
		Bitmap icon = BitmapLoader.loadAssetBitmap(
				getApplicationContext(), AppState.settings.assetDir
						+ AppState.settings.images.get("Learnmode").imageFile);
		learnView.setImageBitmap(icon);
		// Width and height come from the image size, but both are multiplied by widthScale,
		// so the icon keeps its proportions on any screen height.
		RelativeLayout.LayoutParams lp = new LayoutParams((int) (AppState.settings.images.get(
						"Learnmode").width * widthScale),
						(int) (AppState.settings.images.get("Learnmode").height * widthScale));
		// Margins are reference coordinates scaled per axis: learn sits at 150,120, practice at
		// 500,120, workbook at 170,270 and my workbook at 488,270. On a 1280 by 720 screen the
		// learn icon's top left lands at 240,180.
		lp.setMargins((int) (150 * widthScale), (int) (120 * heightScale),
				0, 0);
		rl.addView(learnView, lp);
		learnView.setOnClickListener(this);

		ImageView practiceView = new ImageView(getApplicationContext());
		practiceView.setScaleType(ScaleType.FIT_CENTER);
		practiceView.setId(practiceButtonId);
		icon = BitmapLoader.loadAssetBitmap(
				getApplicationContext(), AppState.settings.assetDir
						+ AppState.settings.images.get("Gamemode").imageFile);
		practiceView.setImageBitmap(icon);
		lp = new LayoutParams((int) (AppState.settings.images.get(
				"Gamemode").width * widthScale),
				(int) (AppState.settings.images.get("Gamemode").height * widthScale));
		lp.setMargins((int) (500 * widthScale), (int) (120 * heightScale),
				0, 0);
		rl.addView(practiceView, lp);
		practiceView.setOnClickListener(this);

		ImageView wbView = new ImageView(getApplicationContext());
		wbView.setScaleType(ScaleType.FIT_CENTER);
		wbView.setId(workbookButtonId);
		icon = BitmapLoader.loadAssetBitmap(
				getApplicationContext(), AppState.settings.assetDir
						+ AppState.settings.images.get("Workbookmode").imageFile);
		wbView.setImageBitmap(icon);
		lp = new LayoutParams((int) (AppState.settings.images.get("Workbookmode").width
				* widthScale),
				(int) (AppState.settings.images.get("Workbookmode").height * widthScale));
		lp.setMargins((int) (170 * widthScale), (int) (270 * heightScale),
				0, 0);
		rl.addView(wbView, lp);
		wbView.setOnClickListener(this);

		ImageView mywbView = new ImageView(getApplicationContext());
		mywbView.setScaleType(ScaleType.FIT_CENTER);
		mywbView.setId(myWorkbookButtonId);
		icon = BitmapLoader.loadAssetBitmap(
				getApplicationContext(), AppState.settings.assetDir
						+ AppState.settings.images.get("MyWorkout").imageFile);
		mywbView.setImageBitmap(icon);
		lp = new LayoutParams((int) (AppState.settings.images.get("MyWorkout").width
				* widthScale),
				(int) (AppState.settings.images.get("MyWorkout").height * widthScale));
		lp.setMargins((int) (488 * widthScale), (int) (270 * heightScale),
				0, 0);
		rl.addView(mywbView, lp);
		mywbView.setOnClickListener(this);

		// Setup an intent filter for screen on/off
		final IntentFilter theFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		theFilter.addAction(Intent.ACTION_SCREEN_OFF);
		theFilter.addAction(Intent.ACTION_USER_PRESENT);

		screenReceiver = new ScreenReceiver();
		registerReceiver(screenReceiver, theFilter);

		// When ads are enabled, a standard banner is anchored to the bottom centre of the layout.
		if(AppState.settings.showAds) {
			AdView adView = new AdView(this, AdSize.BANNER,
					AppState.appInfo.adUnitId);

			// Setup the layout for the ad
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);

			rl.addView(adView, lp2);

			// Add ads
			AdRequest ar = new AdRequest();
			adView.loadAd(ar);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
	}

	@Override
	protected void onPause() {
		Log.e(HomePage.class.getName(), "onPause");
		// With the screen off, the music pauses unless it is muted. With the screen on, it pauses
		// only when this screen is left without a mode icon having been tapped.
		if(!ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted) {
				MainActivity.pauseMusic();
			}
		} else {
			if(!navigating) {
				MainActivity.pauseMusic();
			}
		}


		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.e(HomePage.class.getName(), "onResume");
		// Music restarts only when it is not muted, the screen is on and this is not a return from
		// a mode screen. Otherwise navigating is cleared, so the next pause is judged afresh.
		if(MainActivity.musicMuted) {
			super.onResume();
		} else {
			if(!navigating && ScreenReceiver.screenOn) {
				MainActivity.backgroundPlayer.start();
			} else {
				navigating = false;
			}

			super.onResume();
		}
	}

	@Override
	protected void onStart() {
		// The analytics start here pairs with activityStop in onStop.
		EasyTracker.getInstance(getApplicationContext()).activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance(getApplicationContext()).activityStop();
		Log.e(HomePage.class.getName(), "onStop");
		// Makes the same pause decision as onPause.
		if(!ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted) {
				MainActivity.pauseMusic();
			}
		} else {
			if(!navigating) {
				MainActivity.pauseMusic();
			}
		}
		super.onStop();
	}

}
