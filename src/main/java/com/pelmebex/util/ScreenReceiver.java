/*
 * Tracks screen and unlock state in static flags that other code can read. Screen off clears both
 * flags. Screen on sets screenOn but leaves userPresent false until ACTION_USER_PRESENT arrives
 * after unlock. Any other action is ignored.
 */
package com.pelmebex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenReceiver extends BroadcastReceiver {

	public static boolean screenOn = true;
	public static boolean userPresent = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			screenOn = false;
			userPresent = false;
			Log.e("BRECEIVER", "Screen OFF");
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			screenOn = true;
			userPresent = false;
			Log.e("BRECEIVER", "Screen ON");
		} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
			userPresent = true;
			Log.e("BRECEIVER", "In Method:  ACTION_USER_PRESENT");
		}
	}
}
