package com.google.ads;

/** Stand-in for the ads library: the ad listener. */
public interface c_2 {
	/** The ad screen was presented. */
	void a();

	/** An ad was received. */
	void a(a_2 ad);

	/** No ad was received. */
	void a(e error);

	/** The ad screen was dismissed. */
	void b();

	/** The user left the application through the ad. */
	void c();
}
