package com.google.ads;

/** Stand-in for the ads library: an ad that a listener is told about (InterstitialAd is one). */
public interface Ad {
}
