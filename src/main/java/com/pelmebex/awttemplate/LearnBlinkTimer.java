package com.pelmebex.awttemplate;

import android.os.CountDownTimer;

/**
 * Swaps the current dot between two bitmaps every 200 ms for 30 s, then starts blinkTimer.
 */
final class LearnBlinkTimer extends CountDownTimer {

	final CtdLearn learn;
	boolean blinkOn = false;

	public LearnBlinkTimer(final CtdLearn learn_) {

		super(30000, 200);

		this.learn = learn_;
	}

	@Override
	public final void onFinish() {

		learn.blinkTimer.start();

	}

	@Override
	public final void onTick(long l) {

		if (!blinkOn) {
			learn.currentDot.setImageBitmap(learn.blinkBitmap);
			blinkOn = true;
		} else {
			learn.currentDot.setImageBitmap(learn.circleBitmap);
			blinkOn = false;
		}

	}
}
