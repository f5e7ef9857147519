package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the ads library's full-screen ad. It never has an ad: loadAd answers the listener at
 * once with the failed-to-receive callback, and isReady is false.
 */
public class InterstitialAd implements Ad {
	AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(AdRequest.ErrorCode.NO_FILL);
		}
	}

	public boolean isReady() {
		return false;
	}

	/** Shows the ad when one is ready; the stand-in never has one. */
	public void show() {
	}

	public void stopLoading() {
	}
}
