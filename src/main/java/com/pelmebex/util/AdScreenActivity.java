/*
 * Shows an interstitial ad each time the user comes back to this screen. On first creation it
 * loads the app config into AppState, builds the interstitial with the configured ad unit and goes
 * straight to the splash screen. On restart it clears showSplash, shows a loading dialog that
 * cannot be cancelled, requests an ad and starts AdCountDownTimer, which makes the dialog
 * cancellable after five seconds. After that, a dismissed ad, a failed load or a cancelled dialog
 * all call openNextScreen, which now finishes the activity.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.pelmebex.awttemplate.SplashActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.UiConfigLoader;
import com.pelmebex.learnitalian.R;

public class AdScreenActivity extends Activity implements AdListener	{
	com.google.ads.InterstitialAd interstitial;
	ProgressDialog loadingDialog;
	CountDownTimer adTimer;
	boolean showSplash = true;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreenads);
		
		showSplash = true;
		AppState.appInfo = UiConfigLoader.loadAppConfig(getApplicationContext());
		// AppState.appInfo must be set before this line because the ad unit id comes from it, and
		// StoreHelper reads storeType from the same object.
		interstitial = new com.google.ads.InterstitialAd(this, AppState.appInfo.adUnitId);
		interstitial.setAdListener(this);		
		openNextScreen();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Coming back to this screen: load a new ad behind a loading dialog, then close
		showSplash = false;
		if ( interstitial != null )	{
			loadingDialog = null;
			loadingDialog = ProgressDialog.show(this, "", "loading");
			loadingDialog.setCancelable(false);
			loadingDialog.setOnCancelListener(new AdCancelListener(this));
			
			AdRequest request = new AdRequest();
			interstitial.loadAd(request);
			adTimer = null;
			adTimer = new AdCountDownTimer(this);
			adTimer.start();
		}	
	}
	
	/**
	 * With showSplash true it starts SplashActivity and leaves this activity on the back stack,
	 * which later triggers onRestart. Otherwise it finishes and returns to the activity below.
	 */
	final void openNextScreen()	{
		if ( showSplash )	{
			startActivity(new Intent(getApplicationContext(), SplashActivity.class));
		} else	{
			finish();
		}
	}

	@Override
	public final void onPresentScreen() {
		if ( loadingDialog != null )
			loadingDialog.dismiss();		
	}

	@Override
	public final void onFailedToReceiveAd(AdRequest.ErrorCode error) {
		Log.e("OK", "=====onFailedToReceiveAd====" + error.toString());
		if ( loadingDialog != null )
			loadingDialog.dismiss();
		openNextScreen();		
	}

	@Override
	public final void onDismissScreen() {	
		Log.e("OK", "=====onDismissScreen====");
		openNextScreen();		
	}

	@Override
	public final void onLeaveApplication() {
		Log.e("OK", "=====onLeaveApplication====");
	}

	@Override
	public final void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
		// The ad is shown only once it has loaded and only if it is this activity's interstitial.
		// onPresentScreen then dismisses the loading dialog.
		if (ad == interstitial) {
			interstitial.show();
		}
	}

}
