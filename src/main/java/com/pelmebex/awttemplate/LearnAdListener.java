package com.pelmebex.awttemplate;

import com.google.ads.Ad;
import com.google.ads.AdRequest;

/**
 * Ad callback for CtdLearn. Only onDismissScreen acts, loading a new ad into learn.adInterstitial;
 * the other callbacks do nothing.
 */
final class LearnAdListener implements com.google.ads.AdListener {

	final CtdLearn learn;

	LearnAdListener(final CtdLearn learn_) {
		this.learn = learn_;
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
		learn.adInterstitial.loadAd(new AdRequest());
	}

	@Override
	public final void onLeaveApplication() {
	}

}
