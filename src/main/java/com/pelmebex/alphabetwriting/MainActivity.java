/*
 * Runs the home screen. onCreate builds the UI from AppState asset settings, scaled against an
 * 800x480 reference. It also restores the mute flags, registers a screen on/off receiver, wires
 * the buttons to their listeners, loads a banner ad and creates the background music player once.
 * The player and both mute flags are static, so they outlive any single instance of the activity.
 * onResume and onStop start or pause that player based on musicMuted, infoOpened and
 * ScreenReceiver.screenOn. The Back key runs a launch-count rating prompt before it leaves for
 * MoreappsDialog.
 */
package com.pelmebex.alphabetwriting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.languageselector.LanguageSelectorAdapter;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.MoreAppInfo;
import com.pelmebex.util.MoreappsDialog;
import com.pelmebex.util.ScreenReceiver;
import com.pelmebex.util.StoreHelper;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends Activity {

	boolean paused = false;

	/**
	 * Created only while null in onCreate, so a recreated activity reuses the playing instance.
	 */
	public static MediaPlayer backgroundPlayer = null;
	public static boolean soundMuted = false;
	public static boolean musicMuted = false;

	/**
	 * Keys inside the "SOUND STATE" preferences file.
	 */
	static String soundMuteKey = "SMUTE";
	static String musicMuteKey = "MMUTE";
	ProgressDialog progressDialog = null;
	View placeholderView = null;
	Context context;
	LanguageSelectorAdapter adapter;
	public ArrayList items = new ArrayList();
	ImageView alphabetsView;
	ImageView moreAppsView;
	SharedPreferences preferences;
	/**
	 * Display size divided by the 800x480 reference: a 1280x800 display gives 1.6 and about 1.667.
	 */
	double scaleWidth;
	double scaleHeight;
	boolean infoOpened;
	ImageButton infoButton;
	ImageButton soundButton;
	ImageButton musicButton;
	ImageButton shareButton;
	ImageButton storeButton;
	ImageView loaderView;
	/**
	 * Average of the width and height ratios: 1280x800 gives (1.6 + 1.667) / 2, about 1.633. It is
	 * passed to LanguageSelectorAdapter.
	 */
	float scale;

	BroadcastReceiver screenReceiver;

	public static ArrayList<MoreAppInfo> menuItems = new ArrayList<MoreAppInfo>();

	/**
	 * On a switch to landscape the music resumes unless muted. backgroundPlayer must already
	 * exist, which onCreate ensures.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e(MainActivity.class.getName(), "onConfigurationChanged");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!musicMuted) {

				backgroundPlayer.start();
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById lookups below return views.
		setContentView(R.layout.activity_main);

		context = this;

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int heightPixels = metrics.heightPixels;
		int widthPixels = metrics.widthPixels;

		double heightRatio = heightPixels / 480.0;
		float widthRatio = widthPixels / 800.0F;

		scale = (widthRatio + (float) heightRatio) / 2.0F;

		alphabetsView = (ImageView) findViewById(R.id.alphabets);
		moreAppsView = (ImageView) findViewById(R.id.moreLanguageApps);
		storeButton = (ImageButton) findViewById(R.id.store);
		soundButton = (ImageButton) findViewById(R.id.sound);
		musicButton = (ImageButton) findViewById(R.id.music);
		shareButton = (ImageButton) findViewById(R.id.share);
		infoButton = (ImageButton) findViewById(R.id.info);

		DisplayMetrics dimensions = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dimensions);
		scaleWidth = dimensions.widthPixels / 800.0;
		scaleHeight = dimensions.heightPixels / 480.0;

		EasyTracker tracker = EasyTracker.getInstance(this.getApplicationContext());
		// The "&tid" field sets the Analytics tracking id used by this tracker.
		tracker.set("&tid", AppState.appInfo.trackingId); // Your tracking id
		
		
		ImageView titleView = (ImageView) findViewById(R.id.title);
		// scaleWidth * 800 equals the display width in pixels, so the title spans the full screen
		// width.
		titleView.setImageBitmap(BitmapLoader.loadAssetBitmapScaledToWidth(
				this
						.getApplicationContext(),
						AppState.settings.assetDir
								+ AppState.settings.images.get("Title")
										.imageFile, (int) (scaleWidth * 800)));

		RelativeLayout homeLayout = (RelativeLayout) findViewById(R.id.mainLayout);

		homeLayout
				.setBackgroundDrawable(BitmapLoader.loadAssetDrawable(
						getApplicationContext(),
						AppState.infoScreen.background));
	
		infoButton.setImageBitmap(BitmapLoader.loadAssetBitmap(
				getApplicationContext(),
				AppState.settings.assetDir
				+ AppState.settings.images.get("Info")
				.imageFile));

		
		
		shareButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		shareButton.setImageBitmap(BitmapLoader.loadAssetBitmap(getApplicationContext(),
				AppState.settings.assetDir
						+ AppState.settings.images.get("Share")
								.imageFile));

		// The mute flags must be read before the music and sound images are chosen below; a
		// missing key means unmuted.
		preferences = getApplicationContext().getSharedPreferences(
				"SOUND STATE", MODE_PRIVATE);
		soundMuted = preferences.getBoolean(soundMuteKey, false);
		musicMuted = preferences.getBoolean(musicMuteKey, false);

		musicButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Muted shows the offImagePath file and unmuted shows the imagePath file. Both fields are
		// passed as asset paths.
		musicButton
				.setImageBitmap(BitmapLoader.loadAssetBitmapScaledToWidth(
						getApplicationContext(),
						musicMuted ? AppState.settings.itemStyles.get("music")
								.offImagePath
								: AppState.settings.itemStyles.get("music")
										.imagePath,
						(int) (AppState.settings.itemStyles.get("music").width * scaleWidth)));
		soundButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// This reads the flags just restored from the preferences above.
		soundButton
				.setImageBitmap(BitmapLoader.loadAssetBitmapScaledToWidth(
						getApplicationContext(),
						soundMuted ? AppState.settings.itemStyles
								.get("sound").offImagePath : AppState.settings.itemStyles
								.get("sound").imagePath,
						(int) (AppState.settings.itemStyles.get("sound").width * scaleWidth)));
		storeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The width is the configured "More" width times scaleWidth: 100 becomes 160 at a ratio of
		// 1.6.
		storeButton
				.setImageBitmap(BitmapLoader.loadAssetBitmapScaledToWidth(
						getApplicationContext(),
						AppState.settings.assetDir
								+ AppState.settings.images.get("More")
										.imageFile,
												(int) (AppState.settings.images.get("More").width * scaleWidth)));

		infoOpened = false;

		loaderView = (ImageView) findViewById(R.id.loader);
		// The screen on and off broadcasts reach only receivers registered in code. onDestroy
		// unregisters this one.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenReceiver();
		this.registerReceiver(screenReceiver, filter);

		infoButton.setOnClickListener(new InfoClickListener(this));
		


		soundButton.setOnClickListener(new SoundToggleListener(this));
		musicButton.setOnClickListener(new MusicToggleListener(this));
		storeButton.setOnClickListener(new RateAppClickListener(this));
		shareButton.setOnClickListener(new ShareAppClickListener(this));

		// A banner ad is created with the app's ad unit id and loaded with a plain request.
		AdView adView = new AdView(this, AdSize.BANNER, AppState.appInfo.adUnitId);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
		layout.addView(adView);
		AdRequest re = new AdRequest();
		adView.loadAd(re);

		
		// menuItems is static, so it is emptied first: a recreated activity lists the two entries once.
		menuItems.clear();
		// The first entry has both link and title set to "English"; the second has only the title
		// "more".
		MoreAppInfo item = new MoreAppInfo();
		item.link = "English";
		item.title = "English";
		menuItems.add(item);
		item = new MoreAppInfo();
		item.title = "more";
		menuItems.add(item);
		
	

		adapter = new LanguageSelectorAdapter(context, menuItems, scale);

		// The player is built and prepared synchronously only on the first onCreate. If opening
		// the asset fails, the exception is logged and the player stays unprepared.
		if (backgroundPlayer == null) {
			backgroundPlayer = new MediaPlayer();
			backgroundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try {

				AssetFileDescriptor fd = getAssets().openFd(
						"Res/Sound/BackgroundSound.wav");

				backgroundPlayer
						.setOnCompletionListener(new EmptyCompletionListener(
								this));
				// Offset and length are passed because the asset descriptor points to a region
				// within a larger file.
				backgroundPlayer.setDataSource(fd.getFileDescriptor(),
						fd.getStartOffset(), fd.getLength());
				fd.close();
				backgroundPlayer.prepare();
				backgroundPlayer.setLooping(true);
			} catch (IOException e) {

				e.printStackTrace();
				Log.d("MEDIAPLAYERTEST", e.getMessage());
			}

		}
		alphabetsView.setOnClickListener(new HomePageClickListener(this));
		moreAppsView.setOnClickListener(new MoreAppsClickListener(this));

	}

	/**
	 * Pauses the background music unless it is muted.
	 */
	public static void pauseMusic() {

		if (backgroundPlayer != null) {

			if (!musicMuted) {
				backgroundPlayer.pause();
			}

		}

	}

	/**
	 * This pairs with the registerReceiver call in onCreate.
	 */
	protected void onDestroy() {
		this.unregisterReceiver(screenReceiver);


		super.onDestroy();
	}

	/**
	 * The first Back press, with repeat count 0, is handled here. If "dontshowagain" is set, it
	 * opens MoreappsDialog and finishes. Otherwise launch_count goes up: for counts 1 and 2 it is
	 * committed and the activity navigates, and from 3 on the uncommitted editor is handed to the
	 * rate dialog and the activity stays. The key is consumed in all these cases.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			SharedPreferences prefs = getSharedPreferences("apprater", 0);

			boolean show = false;
			if (prefs.getBoolean("dontshowagain", false)) {
				show = true;

			} else {
				SharedPreferences.Editor editor = prefs.edit();
				long launch_count = prefs.getLong("launch_count", 0) + 1;
				editor.putLong("launch_count", launch_count);
				if (launch_count >= 3) {

					com.pelmebex.util.RateDialog.showRateDialog(this, editor);

				} else {
					editor.commit();
					show = true;
				}
			}
			if (show) {
				Intent myIntent = new Intent(this, MoreappsDialog.class);
				startActivity(myIntent);
				finish();
			}

		} else {
			// handle all other cases as you normally would
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onResume() {
		loaderView.setVisibility(View.INVISIBLE);
		// When music is muted, the rest is skipped, including the adapter refresh.
		if (musicMuted) {

			super.onResume();
			return;
		}

		// Coming back from the info screen, or resuming while the screen is off, does not start
		// the music; the flag is cleared for next time.
		if (infoOpened || !ScreenReceiver.screenOn) {
			infoOpened = false;
		} else {
			if (!musicMuted) {

				backgroundPlayer.start();
			}
		}
		super.onResume();
		Log.w("ALPHABET WRITING", "ONRESUME");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance(this).activityStop();

		if (musicMuted) {
			super.onStop();
			return;
		}
		if (!ScreenReceiver.screenOn) {

			MainActivity.pauseMusic();
		}

		else if (!infoOpened) {
			MainActivity.pauseMusic();
		}
		super.onStop();
	}

	public final void shareApp() {
		StoreHelper.shareApp(this,"Alphabet Writing", "Check out this application on google play market place !!!");
	}

	

	public final void rateApp() {
		StoreHelper.checkNetworkAndOpenStore(this);
	}
}
