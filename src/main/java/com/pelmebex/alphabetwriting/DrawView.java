/*
 * Lets the child trace a letter with a finger. It stores the touched points, checks each one
 * against template points within a square of tolerance pixels, and draws the trace.
 * remainingPoints holds template points not yet covered, and wrongPoints holds touches that fell
 * on transparent template pixels away from any template point. When the finger lifts and no points
 * remain, the drawing is complete and GameScreen shows the wrong or correct popup. pathTimer is
 * cancelled by every touch and restarted on every lift, so it ends the attempt as wrong after a
 * pause. setTemplate and setTemplateImage must be called before touches arrive.
 */
package com.pelmebex.alphabetwriting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public final class DrawView extends View implements View.OnTouchListener {


	/**
	 * The trace in order, with a null entry marking each finger lift between strokes.
	 */
	ArrayList drawnPoints = new ArrayList();
	ArrayList templatePoints;
	ArrayList remainingPoints;
	ArrayList wrongPoints = new ArrayList();
	int strokeWidth;
	/**
	 * Half the side of the square around a template point, in pixels.
	 */
	int tolerance;
	int pointSize;
	/**
	 * Position that PathTimer.onTick steps through templatePoints; reset sets it back to 0.
	 */
	int index = 0; 
	/**
	 * pathTimer runs 5000 ms with a tick every 5000 ms; hintTimer runs 3000 ms with a tick every
	 * 500 ms and is only started from PathTimer.onTick.
	 */
	PathTimer pathTimer = new PathTimer(this, 5000, 5000);
	PathTimer hintTimer = new PathTimer(this, 3000, 500);

	public DrawView(GameScreen context, int strokeWidth, int tolerance,
			int pointSize) {
		super(context);
		screen = context;
		this.strokeWidth = strokeWidth;
		this.tolerance = tolerance;
		this.pointSize = pointSize;
		setFocusable(true);
		setFocusableInTouchMode(true);

		this.setOnTouchListener(this);
		paint.setColor(strokeColor);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(this.strokeWidth);

		guidePaint.setStyle(Paint.Style.STROKE);
		guidePaint.setStrokeWidth(3);
	}

	/**
	 * Uses strict bounds, so with tolerance 20 and a template x of 100 only x from 81 to 119
	 * counts. Every template point near enough is removed, so one touch can cover several
	 * neighbouring points.
	 */
	private void removeNearPoint(Point newPoint) {

		for (int i = 0; i < templatePoints.size(); i++) {

			boolean xlimit = newPoint.x > ((Point) templatePoints.get(i)).x
					- tolerance
					&& newPoint.x < ((Point) templatePoints.get(i)).x
							+ tolerance;
			boolean ylimit = newPoint.y > ((Point) templatePoints.get(i)).y
					- tolerance
					&& newPoint.y < ((Point) templatePoints.get(i)).y
							+ tolerance;

			if (xlimit && ylimit) {
				remainingPoints.remove(templatePoints.get(i));
			}
		}

	}

	/**
	 * templatePoints is cleared as well, so setTemplate must follow before the next touch.
	 */
	public final void reset() {

		drawnPoints.clear();
		templatePoints.clear();
		wrongPoints.clear();
		remainingPoints.clear();
		index = 0;
		currentIndex = 0;
		pathTimer.cancel();
		drawingComplete = false;
		lastPoint = null;
		
		invalidate();
	}

	public final void setStrokeColor(int color) {
		strokeColor = color;
		paint.setColor(strokeColor);
		invalidate();
	}

	public final void setTemplateImage(ImageView imageView) {
		templateImage = imageView;
	}

	/**
	 * remainingPoints is a separate copy, so removals from it leave templatePoints whole. The list
	 * must not be empty, because its last element is read.
	 */
	public final void setTemplate(ArrayList points) {
		remainingPoints = new ArrayList(points);
		templatePoints = points;

		lastTemplatePoint = (Point) templatePoints.get(templatePoints.size()-1);
	}

	public final void startTimer() {

		pathTimer.start();

	}

	public final void cancelTimer() {
		pathTimer.cancel();
	}

	int strokeColor = Color.GREEN;
	Paint paint = new Paint();
	Paint guidePaint = new Paint();

	ImageView templateImage = null;
	int currentIndex = 0;
	Point currentPoint;

	Point lastPoint = null;
	Point lastTemplatePoint = null;
	
	
	GameScreen screen = null;

	public boolean drawingComplete = false;
	boolean hinting = false;
	@Override
	public final void onDraw(Canvas canvas) {

	

		// Consecutive non-null points are joined by lines, and a point that follows a null is
		// drawn as a dot whose diameter is strokeWidth. For example, [A, B, null, C] gives a line
		// from A to B and a dot at C.
		for (int i = 0; i < drawnPoints.size(); i++) {
			Point point = (Point) drawnPoints.get(i);

			if (lastPoint != null && point != null) {
				canvas.drawLine(lastPoint.x, lastPoint.y, point.x, point.y,
						paint);
				
			
			}
			else if(point!=null)
			{
				canvas.drawCircle(point.x, point.y, strokeWidth/2, paint);
			}

			lastPoint = point;

		}
		
		
		
		

		// Only after completion does the overlay appear: black outlines for wrong touches and red
		// outlines for template points never covered.
		if (drawingComplete) {


			for (int i = 0; i < wrongPoints.size(); i++) {
				Point point = (Point) wrongPoints.get(i);

				if (point != null) {
					guidePaint.setColor(Color.BLACK);
					canvas.drawCircle(point.x, point.y, strokeWidth/2, guidePaint);
				}
			}
		
			for (int i = 0; i < remainingPoints.size(); i++) {
				Point point = (Point) remainingPoints.get(i);

				if (point != null) {
					guidePaint.setColor(Color.RED);
					canvas.drawCircle(point.x, point.y, strokeWidth/2, guidePaint);
				}
			}
		}
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Once the drawing is complete, touches are consumed and ignored until reset.
		if (drawingComplete)
			return true;
		
		// Clearing lastPoint before invalidate makes the next onDraw start its first point as a
		// dot, not a line from the previous frame's last point.
		lastPoint=null;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			// Any touch stops the inactivity countdown.
			pathTimer.cancel();

			Point point = new Point();
			point.x = (int) event.getX();
			point.y = (int) event.getY();

			// Touches outside the template's bitmap are ignored, which keeps getPixel within its
			// bounds.
			if (point.x < 0 || point.x >= ((BitmapDrawable) templateImage.getDrawable()).getBitmap().getWidth()) {

				return true;
			}

			if (point.y < 0 || point.y >= ((BitmapDrawable) templateImage.getDrawable()).getBitmap().getHeight()) {

				return true;
			}

			Bitmap bitmap = ((BitmapDrawable) templateImage.getDrawable())
					.getBitmap();
			// a transparent pixel lies outside the letter
			boolean offLetter=false;
			if (bitmap != null) {
				int pixel = bitmap.getPixel(point.x, point.y);
				// Both fully transparent black and fully transparent white count as off the
				// letter; any pixel with some alpha counts as on it.
				if (pixel == Color.TRANSPARENT || pixel == 0x00FFFFFF) {
					offLetter = true;
				}
			}

			drawnPoints.add(point);

			// The point at currentIndex, which reset sets to 0, is checked first with inclusive
			// bounds.
			Point templatePoint = (Point) templatePoints.get(currentIndex);

			// Outside that square, an off-letter touch is first recorded as wrong. The first
			// remaining point within the inclusive square is then covered and the touch is taken
			// off wrongPoints again, which does nothing if it was never added.
			if (point.x < templatePoint.x - tolerance
					|| point.x > templatePoint.x + tolerance
					|| point.y < templatePoint.y - tolerance
					|| point.y > templatePoint.y + tolerance) {
				
				if(offLetter)
				{
					wrongPoints.add(point);
				}

				for (int i = 0; i < remainingPoints.size(); i++) {
					Point nearPoint = (Point) remainingPoints.get(i);

					if (point.x >= nearPoint.x - tolerance
							&& point.x <= nearPoint.x + tolerance) {
						if (point.y >= nearPoint.y - tolerance
								&& point.y <= nearPoint.y + tolerance) {

							remainingPoints.remove(nearPoint);
							wrongPoints.remove(point);
							break;
						}

					}
				}
			} else {
				// With tolerance 20 and a template x of 100, a touch at x 120 passes the inclusive
				// test here but fails the strict one in removeNearPoint, so the explicit remove on
				// the next line is what covers the point.
				removeNearPoint(point);

				remainingPoints.remove(templatePoint);

			}

			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			startTimer();
			drawnPoints.add(null);
			Log.d("DrawView", "point: Null");
			
			// Completion is only checked on a lift; any wrong touch gives the wrong popup,
			// otherwise the correct one.
			if (remainingPoints.size() == 0) {
				drawingComplete = true;
				pathTimer.cancel();
				if(wrongPoints.size()>0)
				{
					screen.showWrongPopup();
				}
				else
				{
					screen.showCorrectPopup();
				}
				
			}
		}

		invalidate();
		// Returning true for ACTION_DOWN is what keeps the following MOVE and UP events of the
		// gesture coming to this view.
		return true;
	}
}
