package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the analytics library's tracker: it keeps what it is told and sends nothing.
 */
public final class EasyTracker {
	private static EasyTracker instance;

	public final HashMap<String, String> fields = new HashMap<String, String>();
	public Activity current;
	public int started;

	/** The one tracker of the process. */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	/** An activity started. */
	public void activityStart(Activity activity) {
		current = activity;
		started++;
	}

	/** The current activity stopped. */
	public void activityStop() {
		started--;
	}

	/** Sets a field sent with every hit. */
	public void set(String key, String value) {
		fields.put(key, value);
	}
}
