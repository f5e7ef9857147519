/*
 * Ticks every 100 ms, lowering SplashActivity.splashDelay by 100 on each tick. When the timer ends
 * and the activity is ready, it unregisters the screen receiver, opens MainActivity and finishes
 * the splash activity. Otherwise it sets the delay to 500 and restarts the splash timer to wait
 * again.
 */
package com.pelmebex.awttemplate;

import android.content.Intent;
import android.os.CountDownTimer;

import com.pelmebex.alphabetwriting.MainActivity;

final class SplashTimer extends CountDownTimer {

	final SplashActivity activity;

	public SplashTimer(SplashActivity activity, long totalTime) {
		super(totalTime, 100);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		SplashActivity.splashDelay -= 100;
	}

	@Override
	public final void onFinish() {
		if (activity.ready) {
			SplashActivity.backPressed = true;
			activity.unregisterReceiver(activity.screenReceiver);
			activity.screenReceiver = null;
			activity.startActivity(new Intent(activity
					.getApplicationContext(),
					MainActivity.class));
			activity.finish();
		} else {
			SplashActivity.splashDelay = 500;
			activity.startSplashTimer();
		}
	}
}
