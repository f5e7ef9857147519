package com.pelmebex.util;

import android.os.CountDownTimer;

// Lets the user cancel the loading dialog once five seconds have passed
final class AdCountDownTimer extends CountDownTimer {
	final AdScreenActivity activity;

	AdCountDownTimer(AdScreenActivity activity) {
		// 5000 ms in total with 1000 ms ticks. The ticks do nothing; only onFinish matters.
		super(5000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		if ( activity.loadingDialog != null )
			activity.loadingDialog.setCancelable(true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}
}
