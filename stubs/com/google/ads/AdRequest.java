package com.google.ads;

/** Stand-in for the ads library: a request for one ad. */
public class AdRequest {
}
