/*
 * Shows a scaled grid whose content depends on the MODE extra. Modes 1 to 3 list the items copied
 * from AppState.objects, and mode 4 lists saved image names read from a comma-separated
 * preference, along with a reset button. Sizes come from AppState.theme values given for an 800 by
 * 480 reference screen, multiplied by the display's width and height ratios. The backPressed flag
 * lets a back press keep the background music playing, while any other way of leaving pauses it.
 * onDestroy frees the background bitmap and the adapters' image caches.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.adapter.ObjectGridAdapter;
import com.pelmebex.awttemplate.adapter.SubItemGridAdapter;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class ObjectSelectionScreen extends Activity  {
	/**
	 * The copy is made when the instance is built, before onCreate, so AppState.objects must
	 * already be set by then.
	 */
	ArrayList<ObjectData> alphabetItems = new ArrayList<ObjectData>(AppState.objects);
	/**
	 * Filled and sorted by loadImageGrid in mode 4.
	 */
	ArrayList<String> imageNames;

    ObjectGridAdapter caseAdapter = null;
	SubItemGridAdapter imageAdapter = null;
    /**
     * Chooses which preference key loadImageGrid reads. It starts false, so the primary list is
     * read first.
     */
    boolean useSecondary = false;
    
    /**
     * Set by onKeyDown on the first back press, so onPause and onStop leave the music running;
     * onResume clears it.
     */
    boolean backPressed;
    Bitmap backgroundBitmap;

	/**
	 * Splits the preference on commas. StringTokenizer skips empty pieces and duplicates are kept,
	 * so b,a,,c becomes a, b, c after sorting. An empty list hides the reset button and clears the
	 * adapter, so the grid's empty view shows.
	 */
	final void loadImageGrid(GridView gv, double widthScale, double heightScale){
		String imageList = AppState.prefs.getString(useSecondary ? "secondaryimages_list" : "primaryimages_list", "");

		if(imageList.length() != 0){

			StringTokenizer st = new StringTokenizer(imageList, ",");
			imageNames = new ArrayList<String>();
			while(st.hasMoreTokens()){
				String token = st.nextToken();
				imageNames.add(token);
				Log.e("TOKENS", token);
			}

			Collections.sort(imageNames);

			imageAdapter = new SubItemGridAdapter(this,
					imageNames, widthScale, heightScale);
			gv.setAdapter(imageAdapter);

			((ImageView)findViewById(R.id.resetButton)).setVisibility(ImageView.VISIBLE);

		}else{

			((ImageView)findViewById(R.id.resetButton)).setVisibility(ImageView.GONE);
			gv.setAdapter(null);

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // Result code 2 from a started screen closes this one as well, whatever the request code.
	    if (resultCode == 2) {
	    	finish();
	    }
	}
	
	@Override  
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(!MainActivity.musicMuted) {
				MainActivity.backgroundPlayer.start();
			}
		}
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_objectselect);
    	
        // Get the mode of interaction
		final int mode = getIntent().getIntExtra("MODE", 0);
		
		// Cleared for each new instance, so the first onResume may start the music.
		backPressed = false;

        // Scale properly to screen
      	DisplayMetrics metric = new DisplayMetrics();
      	getWindowManager().getDefaultDisplay().getMetrics(metric);
      	// Ratios to the 800 by 480 reference; a 1920 by 1080 screen gives 2.4 and 2.25.
      	double widthScale = (double)metric.widthPixels / 800;
      	double heightScale = (double)metric.heightPixels / 480;
        

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLayout);
      	
      	// Set the main background image
      	backgroundBitmap = BitmapLoader.loadSampledAssetBitmap(
      			getApplicationContext(),
      			AppState.theme.assetDir + AppState.theme.backgroundImage, 800, 480);
      	((ImageView) findViewById(R.id.bg)).setImageBitmap(backgroundBitmap);

        // Add the grid view
		GridView gv = new GridView(this);
		// Padding, column width and grid height are theme values in reference pixels. AUTO_FIT
		// with NO_STRETCH fits as many fixed-width columns as the width allows.
		gv.setPadding(
				(int) (AppState.theme.gridPaddingLeft * widthScale),
				(int) (AppState.theme.gridPaddingTop * heightScale), 0, 0);
		gv.setNumColumns(GridView.AUTO_FIT);
		gv.setGravity(Gravity.CENTER);
        gv.setColumnWidth((int)(AppState.theme.columnWidth * widthScale));
		gv.setVerticalSpacing(5);
		gv.setHorizontalSpacing(5);
		gv.setStretchMode(GridView.NO_STRETCH);
		gv.setId(1000);
		// The empty view is attached before any adapter is set, so a mode 4 grid with no saved
		// images shows it.
		gv.setEmptyView(findViewById(R.id.empty_list_view));
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (AppState.theme.gridHeight * heightScale));
		// The grid is placed below the title and centred, and its height is the theme height times
		// heightScale.
		lp.addRule(RelativeLayout.BELOW, R.id.title);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl.addView(gv, lp);
		
		// The language switch image is shown only when AppState.items has entries. It is set
		// before the ad code below because that code reads its visibility.
		if(AppState.items.size() > 0) {
			Bitmap switchImage = BitmapLoader.loadSampledAssetBitmapByWidth(
					getApplicationContext(),
					AppState.theme.assetDir
					+ AppState.theme.languageImages.get("language_2").imageFile,
					(int) (AppState.theme.languageImages.get("language_2").width *
							widthScale));

			ImageView iv = (ImageView) findViewById(R.id.caseSwitch);
			iv.setImageBitmap(switchImage);
			iv.setVisibility(View.VISIBLE);
		}

        // Setup the layout depending upon the mode
		switch (mode) {
		// A missing MODE extra gives 0, which, like any value outside 1 to 4, matches no case: the
		// grid then gets no adapter.
		case 1:
		case 2:
        case 3:
			
			ImageView iv = (ImageView) findViewById(R.id.caseSwitch);
            iv.setOnClickListener(new LanguageToggleClickListener(this,widthScale, heightScale,gv));
			
	        // Ads
			if(AppState.theme.showAds) {
	            // A widthScale above 1.5 means a display wider than 1200 pixels, which gets the
	            // leaderboard size. A 1280 wide screen gives 1.6 and a leaderboard; an 800 wide
	            // screen gives 1.0 and a banner.
	            AdView adView = new AdView(this, (widthScale > 1.5) ? AdSize.IAB_LEADERBOARD : AdSize.IAB_BANNER,
						AppState.appInfo.adUnitId);

				// Setup the layout for the ad
				RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // With the switch visible, the ad sits to its right against the right edge;
                // otherwise it is centred.
                if(findViewById(R.id.caseSwitch).getVisibility() == View.VISIBLE) {
                    lp2.addRule(RelativeLayout.RIGHT_OF, R.id.caseSwitch);
                    lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }

				rl.addView(adView, lp2);
				
	        	AdRequest ar = new AdRequest();

	           	// Start loading the ad in the background.
	           	adView.loadAd(ar);
			}
            // The adapter uses the list copied at construction, not AppState.objects itself.
            caseAdapter = new ObjectGridAdapter(this,
                            alphabetItems, widthScale, heightScale);
            gv.setAdapter(caseAdapter);
			
			iv = (ImageView) findViewById(R.id.title);
			Bitmap logo = BitmapLoader.loadSampledAssetBitmapByWidth(
					getApplicationContext(),
					AppState.theme.assetDir + AppState.theme.labelImages.get("Select_Alphabet").imageFile,
					(int)(AppState.theme.labelImages.get("Select_Alphabet").width
							* widthScale));
			iv.setImageBitmap(logo);
			break;
		case 4:
			// Runs first because it sets the reset button's visibility, which the ad layout below
			// reads.
			loadImageGrid(gv, widthScale, heightScale);
			
			iv = (ImageView) findViewById(R.id.resetButton);
			logo = BitmapLoader.loadSampledAssetBitmapByWidth(
					getApplicationContext(),
					AppState.theme.assetDir
					+ AppState.theme.labelImages.get("Reset").imageFile,
					(int) (AppState.theme.labelImages.get("Reset").width * widthScale));
			iv.setImageBitmap(logo);
			iv.setOnClickListener(new DeleteClickListener(this, gv));
			
			if(AppState.theme.showAds) {
	            AdView adView = new AdView(this, (widthScale > 1.5) ? AdSize.IAB_LEADERBOARD : AdSize.IAB_BANNER,
						AppState.appInfo.adUnitId);

				// Setup the layout for the ad
				RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // When the reset button is visible, the ad is held between the language switch and
                // that button.
                if(findViewById(R.id.resetButton).getVisibility() == View.VISIBLE) {
                    lp2.addRule(RelativeLayout.LEFT_OF, R.id.resetButton);
                }
                lp2.addRule(RelativeLayout.RIGHT_OF, R.id.caseSwitch);
                lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);

				RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.mainLayout);
				rl2.addView(adView, lp2);
				
	        	AdRequest ar = new AdRequest();

	           	// Start loading the ad in the background.
	           	adView.loadAd(ar);
			}
			
			ImageView iv2 = (ImageView) findViewById(R.id.caseSwitch);
			iv2.setOnClickListener(new LanguageSwitchClickListener(this,widthScale, gv,heightScale));
			iv = (ImageView) findViewById(R.id.title);
			logo = BitmapLoader.loadSampledAssetBitmapByWidth(
					getApplicationContext(),
					AppState.theme.assetDir
					+ AppState.theme.labelImages.get("Saved_alphabets").imageFile,
					(int) (AppState.theme.labelImages.get("Saved_alphabets").width * widthScale));
			iv.setImageBitmap(logo);

			break;
		}
		
		// Attach a generic click listener for _all_ the modes
		gv.setOnItemClickListener(new ModeItemClickListener(this, mode));
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Each adapter is checked for null because a given mode creates at most one of them.
		if(backgroundBitmap != null) {
			backgroundBitmap.recycle();
		}
		
		if(imageAdapter != null) {
			imageAdapter.imageCache.clearCache();
		}

		if(caseAdapter != null) {
			caseAdapter.imageCache.clearCache();
		}
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first back event counts; key repeats while the key is held are ignored.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
    		backPressed = true;
    	}

    	return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onPause() {
		// With the screen off, music pauses unless it is muted. With the screen on, it pauses only
		// when back was not pressed.
		if(!ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted) {
				MainActivity.pauseMusic();
			}
		} else {
			if(!backPressed) {
				MainActivity.pauseMusic();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		// If back was pressed or the screen is off, the flag is cleared instead of starting the
		// music.
		if(!backPressed && ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted) {
				MainActivity.backgroundPlayer.start();
			}
		} else {
			backPressed = false;
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		if(!ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted) {
				MainActivity.pauseMusic();
			}
		} else {
			if(!backPressed) {
				MainActivity.pauseMusic();
			}
		}
		super.onStop();
		
		EasyTracker.getInstance(this).activityStop();
	}
}
