package com.google.ads;

/** Stand-in for the ads library: the ad listener. */
public interface AdListener {
	/** The ad screen was presented. */
	void onPresentScreen();

	/** An ad was received. */
	void onReceiveAd(Ad ad);

	/** No ad was received. */
	void onFailedToReceiveAd(AdRequest.ErrorCode error);

	/** The ad screen was dismissed. */
	void onDismissScreen();

	/** The user left the application through the ad. */
	void onLeaveApplication();
}
