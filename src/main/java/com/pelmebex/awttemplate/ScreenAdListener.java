package com.pelmebex.awttemplate;

import com.google.ads.c_2;

/**
 * Ad callback for CtdScreen. Only b() acts, passing a new d to screen.interstitial; the other
 * callbacks do nothing.
 */
final class ScreenAdListener implements c_2 {

	final CtdScreen screen;

	ScreenAdListener(final CtdScreen screen_) {
		this.screen = screen_;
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
		screen.interstitial.loadAd(new com.google.ads.AdRequest());
	}

	@Override
	public final void c() {
	}

}
