/*
 * Timer tied to one DrawView. Each tick steps canvas.index through templatePoints and redraws;
 * past the end it resets the index, sets hinting and restarts hintTimer. When it finishes, it
 * marks the drawing complete and shows GameScreen's wrong popup.
 */
package com.pelmebex.alphabetwriting;

import android.graphics.Point;
import android.os.CountDownTimer;

final class PathTimer extends CountDownTimer {


	final DrawView canvas;

	public PathTimer(DrawView canvas, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.canvas = canvas;
	}

	@Override
	public final void onFinish() {
		
		canvas.drawingComplete = true;
		canvas.screen.showWrongPopup();
		canvas.invalidate();
		
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		
		if(canvas.hinting) return;

		if (canvas.index < canvas.templatePoints.size()) {
			canvas.currentPoint = (Point) canvas.templatePoints.get(canvas.index);
			canvas.index++;
			canvas.invalidate();

		} else {
			canvas.index = 0;
			canvas.hinting=true;
			canvas.invalidate();
			canvas.hintTimer.cancel();
			canvas.hintTimer.start();

		}

	}

}
