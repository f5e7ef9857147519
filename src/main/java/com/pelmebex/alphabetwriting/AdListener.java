package com.pelmebex.alphabetwriting;

import com.google.ads.Ad;
import com.google.ads.AdRequest;

final class AdListener implements com.google.ads.AdListener {



	final GameScreen screen;
	 AdListener(GameScreen screen)
	{

		this.screen=screen;
	}
	@Override
	public final void onPresentScreen() {
		
	}

	@Override
	public final void onFailedToReceiveAd(AdRequest.ErrorCode error) {
		
	}

	@Override
	public final void onReceiveAd(Ad ad) {
		
	}

	/**
	 * Only onDismissScreen does any work. It loads a new ad into interstitialAd each time.
	 */
	@Override
	public final void onDismissScreen() {
		screen.interstitialAd.loadAd(new AdRequest());
		
	}

	@Override
	public final void onLeaveApplication() {
		
	}

	
	
	
}
