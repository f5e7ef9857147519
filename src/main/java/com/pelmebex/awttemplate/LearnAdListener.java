package com.pelmebex.awttemplate;

import com.google.ads.c_2;

/**
 * Ad callback for CtdLearn. Only b() acts, passing a new d to learn.adInterstitial; the other
 * callbacks do nothing.
 */
final class LearnAdListener implements c_2 {

	final CtdLearn learn;

	LearnAdListener(final CtdLearn learn_) {
		this.learn = learn_;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(com.google.ads.a_2 errorCode) {
	}

	@Override
	public final void a(com.google.ads.e ad) {
	}

	@Override
	public final void b() {
		learn.adInterstitial.loadAd(new com.google.ads.AdRequest());
	}

	@Override
	public final void c() {
	}

}
