/*
 * Shows a saved drawing read from the app-private file named by the NAME extra, with the object's
 * translated name taken from the INDEX extra, over the themed background and an advert. Every
 * bitmap loaded here is kept in bitmaps and recycled when Back is pressed. The lifecycle methods
 * pause or restart MainActivity's background music depending on ScreenReceiver.screenOn and the
 * exiting flag.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.AdvertItemLayout;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class SavedAlphaScreen extends Activity {

	/**
	 * Owns the bitmaps loaded in onCreate; onKeyDown recycles them before finishing.
	 */
	ArrayList bitmaps;

	/**
	 * Set only by Back; with the screen on it keeps onPause and onStop from pausing music, and
	 * onResume clears it.
	 */
	boolean exiting;

	public SavedAlphaScreen() {
		super();
		bitmaps = new ArrayList();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
		// Only a change to landscape restarts the music, and only when it is not muted.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!MainActivity.musicMuted) {
				MainActivity.backgroundPlayer.start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.savedalpha);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Scales are relative to an 800x480 layout: a 1280x720 screen gives 1.6 and 1.5.
		double widthScale = (double) metrics.widthPixels / 800.0;
		double heightScale = (double) metrics.heightPixels / 480.0;

		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

		bitmaps.add(BitmapLoader.loadAssetBitmap(getApplicationContext(),
				AppState.theme.assetDir + AppState.theme.backgroundImage));

		// The last element is the bitmap just added.
		mainLayout.setBackgroundDrawable(new BitmapDrawable(
				(Bitmap) bitmaps.get(bitmaps.size() - 1)));

		String index = getIntent().getStringExtra("INDEX");

		String filePath = getIntent().getStringExtra("NAME");

		ImageView image = (ImageView) findViewById(R.id.image);
		final TextView textTv = (TextView) findViewById(R.id.name);

		AdvertItemLayout advert = new AdvertItemLayout(this);

		RelativeLayout.LayoutParams ad = new RelativeLayout.LayoutParams(
				(int) (AppState.workout.adWidth * widthScale),
				(int) (AppState.workout.adHeight * heightScale));
		ad.setMargins((int) (AppState.workout.adX * widthScale),
				(int) (AppState.workout.adY * heightScale), 0, 0);

		mainLayout.addView(advert, ad);

		FileInputStream in = null;

		// openFileInput reads from the app's private files; if it fails, the trace is printed and
		// the image stays empty.
		try {
			in = openFileInput(filePath);
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();

		} catch (FileNotFoundException fnf) {
			fnf.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String indexNo = index;

		// A "_sub" suffix is cut off, so "12_sub3" becomes "12". INDEX is 1-based, so "12" selects
		// objects.get(11); text that does not parse as an integer throws.
		if (indexNo.contains("_sub")) {
			indexNo = indexNo.substring(0, indexNo.indexOf("_sub"));
		}

		String nameRef = AppState.objects.get(
				Integer.parseInt(indexNo) - 1).translationKey;

		String translationValue = AppState.translations.get(nameRef);

		String nameString = translationValue == null ? AppState.objects
				.get(Integer.parseInt(indexNo) - 1).defaultLabel
				: translationValue;
		textTv.setText(nameString);

		// When the name is empty, the object's backgroundFile is shown behind the text view
		// instead.
		if (textTv.getText().length() == 0) {
			bitmaps.add(BitmapLoader.loadAssetBitmap(getApplicationContext(),
					AppState.objects.get(Integer.parseInt(indexNo) - 1).backgroundFile));

			textTv.setBackgroundDrawable(new BitmapDrawable(
					(Bitmap) bitmaps.get(bitmaps.size() - 1)));

		}

		textTv.setTextColor(-16096092);
		// This overload takes sp, so 25 at heightScale 1.5 gives 37.5.
		textTv.setTextSize((float) (25 * heightScale));

		// The shared typeface is applied only when the theme's fontFile is empty.
		if (AppState.theme.fontFile.length() == 0) {
			textTv.setTypeface(AppState.typeface);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			exiting = true;

			// All loaded bitmaps are recycled before finishing, so none may be drawn afterwards.
			for (int i = 0; i < bitmaps.size(); i++) {
				((Bitmap) bitmaps.get(i)).recycle();
			}
			finish();

			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {

		// With the screen off music pauses unless muted; with it on it pauses unless Back is
		// exiting.
		if (!ScreenReceiver.screenOn) {

			if (!MainActivity.musicMuted) {
				MainActivity.pauseMusic();
			}

		} else {

			if (!exiting) {

				MainActivity.pauseMusic();
			}

		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		// Returning after Back or while the screen is off only clears exiting; otherwise music
		// restarts unless muted.
		if (exiting || !ScreenReceiver.screenOn) {

			exiting = false;

		} else {

			if (!MainActivity.musicMuted) {
				MainActivity.backgroundPlayer.start();
			}
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop.
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {

		// Same rule as onPause.
		if (!ScreenReceiver.screenOn) {

			if (!MainActivity.musicMuted) {
				MainActivity.pauseMusic();
			}

		} else {

			if (!exiting) {
				MainActivity.pauseMusic();
			}
		}

		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop();
	}
}
