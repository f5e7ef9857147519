package com.google.ads;

/** Stand-in for the ads library: a request for one ad. */
public class AdRequest {
	/** The error code handed to a listener when no ad is received. */
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INVALID_REQUEST, INTERNAL_ERROR
	}
}
