package com.pelmebex.awttemplate;

import com.google.ads.Ad;
import com.google.ads.AdRequest;

/**
 * Ad callback for CtdScreen. Only onDismissScreen acts, loading a new ad into screen.interstitial;
 * the other callbacks do nothing.
 */
final class ScreenAdListener implements com.google.ads.AdListener {

	final CtdScreen screen;

	ScreenAdListener(final CtdScreen screen_) {
		this.screen = screen_;
	}

	@Override
	public final void onPresentScreen() {
	}

	@Override
	public final void onReceiveAd(Ad ad) {
	}

	@Override
	public final void onFailedToReceiveAd(AdRequest.ErrorCode error) {
	}

	@Override
	public final void onDismissScreen() {
		screen.interstitial.loadAd(new AdRequest());
	}

	@Override
	public final void onLeaveApplication() {
	}

}
