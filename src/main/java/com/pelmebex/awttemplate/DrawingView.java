/*
 * Draws a dot trace on a CtdScreen and follows the finger over it, reading and writing the
 * screen's fields directly. onDraw builds one path per point group, up to the screen's groupIndex
 * and pointIndex, then draws a line from the last reached point to the finger. onTouch turns raw
 * touches into view-relative points. When the finger is near the current dot, it records that dot
 * as reached and either ends the game or moves on to the next dot in the layout.
 */
package com.pelmebex.awttemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmebex.awttemplate.config.AppState;

final class DrawingView extends View implements View.OnTouchListener {

	Point touchPoint = null;

	final CtdScreen screen;
	/**
	 * One stroke paint with round caps, shared by the group paths and the finger line.
	 */
	Paint paint;

	public DrawingView(CtdScreen screen, Context context) {
		super(context);
		this.screen = screen;
		paint = new Paint();
		paint.setAntiAlias(true);
		// Stroke width is the scale, capped at 0.75, times the width of circleBitmap; e.g. scale 1.2
		// and width 40 give 0.75 * 40 = 30.
		paint.setStrokeWidth((int) (((screen.scale < 0.75) ? screen.scale
				: 0.75) * screen.circleBitmap.getWidth()));
		paint.setColor(AppState.gameScreen.lineColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		setOnTouchListener(this);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Groups up to and including groupIndex are drawn; later groups stay hidden.
		for (int i = 0; i <= screen.groupIndex; i++) {
			Path myPath = new Path();
			for (int j = 0; j < screen.pointGroups.get(i).size(); j++) {
				// In the current group the path stops at pointIndex; if pointIndex is 0 nothing is
				// drawn for that group.
				if (i == screen.groupIndex && j == screen.pointIndex) {
					// the current stroke ends at the last reached point
					if (j != 0) {
						myPath.lineTo(screen.pointGroups.get(i).get(j).xPos,
								screen.pointGroups.get(i).get(j).yPos);
					}
					break;
				} else {
					if (j == 0) {
						myPath.moveTo(screen.pointGroups.get(i).get(j).xPos,
								screen.pointGroups.get(i).get(j).yPos);
					} else {
						// Each middle point acts as a quadratic control point, with the next point
						// as the curve's end. The group's last point gets a straight line.
						if (j < screen.pointGroups.get(i).size() - 1) {
							myPath.quadTo(
									screen.pointGroups.get(i).get(j).xPos,
									screen.pointGroups.get(i).get(j).yPos,
									screen.pointGroups.get(i).get(j + 1).xPos,
									screen.pointGroups.get(i).get(j + 1).yPos);
						} else {
							myPath.lineTo(screen.pointGroups.get(i).get(j).xPos,
									screen.pointGroups.get(i).get(j).yPos);
						}
					}
				}
			}
			canvas.drawPath(myPath, paint);
		}
		// Dot tags pack group and point as group * 10000 + point, so tag 20003 is group 2, point
		// 3. position is the point within its group, and no finger line is drawn while it is 0.
		int position = ((Integer) screen.currentDot.getTag()) % 10000;

		if (screen.fingerPoint != null) {
			if (position != 0) {
				canvas.drawLine(
						screen.pointGroups.get(screen.groupIndex).get(
								screen.pointIndex).xPos,
						screen.pointGroups.get(screen.groupIndex).get(
								screen.pointIndex).yPos, screen.fingerPoint.x,
						screen.fingerPoint.y, paint);
			}
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// originX and originY hold the view's on-screen origin, read on the first touch; an
		// origin of exactly 0,0 is re-read on every touch.
		if (screen.originX == 0 && screen.originY == 0) {
			int[] location = new int[2];
			getLocationOnScreen(location);
			screen.originX = location[0];
			screen.originY = location[1];
		}
		// Lifting the finger clears fingerPoint, so the finger line disappears on the next draw.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			screen.fingerPoint = null;
		} else {
			if (v.equals(this)) {
				// Raw screen coordinates minus the view origin give view-relative ones; for
				// example, raw 350,600 with origin 0,100 gives 350,500.
				screen.fingerPoint = new Point((int) event.getRawX()
						- screen.originX, (int) event.getRawY()
						- screen.originY);
			} else {
				screen.fingerPoint = new Point((int) event.getRawX()
						- screen.originX, (int) event.getRawY()
						- screen.originY);
			}
			Log.e("Points", (screen.fingerPoint.x + "x" + screen.fingerPoint.y));
			if (CtdScreen.isNearCurrentDot(screen, screen.fingerPoint)) {
				// On a hit, the dot switches to selectedBitmap and its tag is decoded into
				// groupIndex and pointIndex, so onDraw extends the path up to that dot.
				screen.remainingDots--;

				screen.currentDot.setImageBitmap(screen.selectedBitmap);
				int tag = (Integer) screen.currentDot.getTag();
				screen.groupIndex = tag / 10000;
				screen.pointIndex = tag % 10000;
				screen.drawView.invalidate();
				Log.e("MESSAGE", "ARRAY--" + screen.groupIndex + "POINT---"
						+ screen.pointIndex);
				// The last dot stops the timer and shows the result. Returning here skips picking
				// a next dot.
				if (screen.remainingDots == 0) {
					screen.fingerPoint = null;
					invalidate();
					screen.timer.cancel();
					CtdScreen.showResult(screen);
					return true;
				}
				// The next dot is the layout's child at index 1. Removing it and adding it back
				// with its own params moves it to the end of the child order, so the following dot
				// becomes child 1 for the next pick.
				screen.currentDot = (ImageView) screen.gameLayout.getChildAt(1);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.currentDot
						.getLayoutParams();
				screen.gameLayout.removeView(screen.currentDot);
				screen.gameLayout.addView(screen.currentDot, params);
			}
		}
		// Every touch redraws so the finger line tracks the finger. Returning true keeps the rest
		// of the gesture coming to this listener.
		invalidate();
		return true;
	}
}
