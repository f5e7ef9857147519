/*
 * Swaps currentDot between blinkBitmap and circleBitmap every 200 ms for 30 s, then starts
 * screen.timer. blinkOn records which bitmap the next tick replaces.
 */
package com.pelmebex.awttemplate;

import android.os.CountDownTimer;

final class ScreenBlinkTimer extends CountDownTimer {
	final CtdScreen screen;
	boolean blinkOn = false;

	public ScreenBlinkTimer(final CtdScreen screen_) {
		super(30000, 200);
		this.screen = screen_;
	}

	@Override
	public final void onFinish() {
		screen.timer.start();
	}

	@Override
	public final void onTick(long l) {
		if (!blinkOn) {
			screen.currentDot.setImageBitmap(screen.blinkBitmap);
			blinkOn = true;
		} else {
			screen.currentDot.setImageBitmap(screen.circleBitmap);
			blinkOn = false;
		}
	}
}
