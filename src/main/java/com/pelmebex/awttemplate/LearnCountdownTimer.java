package com.pelmebex.awttemplate;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One-second timer; ticks are ignored. On finish it marks the current dot done, then moves to the
 * next dot or ends the level.
 */
final class LearnCountdownTimer extends CountDownTimer {

	final CtdLearn learn;

	public LearnCountdownTimer(final CtdLearn learn_) {

		super(1000, 100);

		this.learn = learn_;
	}

	@Override
	public final void onFinish() {
		learn.dotCount--;

		learn.currentDot.setImageBitmap(learn.selectedBitmap);
		learn.currentDot.setEnabled(false);

		int tagValue = (Integer) learn.currentDot.getTag();

		// The tag packs path and point, so 30012 gives pathIndex 3 and pointIndex 12. Point
		// indices must stay below 10000.
		learn.pathIndex = tagValue / 10000;
		learn.pointIndex = tagValue % 10000;

		learn.drawView.invalidate();

		if (!(learn.dotCount == 0)) {

			learn.currentDot = (ImageView) learn.drawLayout.getChildAt(1);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) learn.currentDot
					.getLayoutParams();

			// Re-adding moves this child to the end of the list, drawn above the others.
			learn.drawLayout.removeView(learn.currentDot);
			learn.drawLayout.addView(learn.currentDot, params);

			learn.dotAnimator.start();

		} else {

			// The blink timer is stopped before finishing so it cannot fire after the level ends.
			learn.blinkTimer.cancel();

			CtdLearn.showResult(learn);

		}
	}

	@Override
	public final void onTick(long l) {

	}
}
