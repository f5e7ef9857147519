package com.google.ads;

/** Stand-in for the ads library: the error code handed to a listener when no ad is received. */
public enum e {
	NO_FILL, NETWORK_ERROR, INVALID_REQUEST, INTERNAL_ERROR
}
