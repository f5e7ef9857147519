/*
 * onDraw rebuilds one Path for each entry of learn.strokes from 0 to pathIndex on every draw, so a
 * redraw after LearnCountdownTimer moves pathIndex and pointIndex shows the new progress. The
 * Paint is set up once in the constructor.
 */
package com.pelmebex.awttemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.pelmebex.awttemplate.config.AppState;

/**
 * Draws traced strokes up to the point (pathIndex, pointIndex), curving through each path's
 * points.
 */
final class LearnStrokeView extends View {

	final CtdLearn learn;
	Paint paint = new Paint();

	public LearnStrokeView(final CtdLearn learn_, final Context context) {
		super(context);

		this.learn = learn_;

		paint.setAntiAlias(true);

		// The stroke width is the circle bitmap's width times heightScale, capped at 0.75: a 40 px
		// bitmap at scale 1.0 gives 30.
		double scale = (learn.heightScale < 0.75 ? learn.heightScale : 0.75);

		paint.setStrokeWidth((int) (((double) (learn.circleBitmap.getWidth()))
				* scale));

		paint.setColor(AppState.gameScreen.lineColor);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected final void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Earlier paths are drawn in full; the path at pathIndex stops at pointIndex.
		for (int i = 0; i <= learn.pathIndex; i++) {

			Path path = new Path();

			for (int j = 0; j < learn.strokes.get(i).size(); j++) {

				if (i != learn.pathIndex || j != learn.pointIndex) {

					if (j == 0) {

						path.moveTo(learn.strokes.get(i).get(j).xPos,
								learn.strokes.get(i).get(j).yPos);

					} else {

						if (j < learn.strokes.get(i).size() - 1) {

							// Point j is the control point and point j + 1 the end point, and the
							// last point of a path is reached with lineTo.
							path.quadTo(learn.strokes.get(i).get(j).xPos,
									learn.strokes.get(i).get(j).yPos, learn.strokes
											.get(i).get(j + 1).xPos,
									learn.strokes.get(i).get(j + 1).yPos

							);

						} else {

							path.lineTo(learn.strokes.get(i).get(j).xPos,
									learn.strokes.get(i).get(j).yPos);
						}
					}
				}

				else {

					// At pointIndex a straight line is drawn to that point and the loop stops:
					// pointIndex 3 gives curves for j = 1 and 2, then a line to point 3. At
					// pointIndex 0 the path stays empty.
					if (j != 0) {

						path.lineTo(learn.strokes.get(i).get(j).xPos,
								learn.strokes.get(i).get(j).yPos);
					}
					break;
				}
			}
			canvas.drawPath(path, this.paint);
		}
	}
}
