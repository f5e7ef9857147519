package com.pelmebex.alphabetwriting;

import com.google.ads.a_2;
import com.google.ads.c_2;

final class AdListener implements c_2 {



	final GameScreen screen;
	 AdListener(GameScreen screen)
	{

		this.screen=screen;
	}
	@Override
	public final void a() {
		
	}

	@Override
	public final void a(com.google.ads.e ad) {
		
	}

	@Override
	public final void a(a_2 error) {
		
	}

	/**
	 * Only b() does any work. It passes a new com.google.ads.d to interstitialAd each time.
	 */
	@Override
	public final void b() {
		screen.interstitialAd.loadAd(new com.google.ads.AdRequest());
		
	}

	@Override
	public final void c() {
		
	}

	
	
	
}
