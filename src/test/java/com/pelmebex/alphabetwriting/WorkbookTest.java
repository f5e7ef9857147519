/*
 * Opens the workbook grid through the real home screen, taps a letter and traces it by sending
 * touch events straight to the drawing view, then checks the popups, the clips played and the
 * navigation. The correct popup's buttons are reached by id: 1001 moves to the next letter, 1000
 * goes back, 1002 replays the same letter, 1003 returns result 2 and finishes, and 1004 saves.
 * Saving writes a file named after the letter and records it in a comma-separated preference list.
 */
package com.pelmebex.alphabetwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.pelmebex.Host;
import com.pelmebex.awttemplate.config.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Tracing a letter in the workbook, and saving it, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkbookTest {
	static GameScreen openLetter(int position) throws Exception {
		// Mode button 10002 opens the workbook grid, whose GridView has id 1000. The grid's
		// context is the activity to follow.
		GridView grid = Host.openGrid(10002).findViewById(1000);
		grid.performItemClick(null, position, position);
		return (GameScreen) Host.follow((android.app.Activity) grid.getContext());
	}

	static void touch(GameScreen screen, int action, int x, int y) {
		// Coordinates reach onTouch as given, in the drawing view's own frame.
		screen.drawView.onTouch(screen.drawView, MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A finger over every template point, in one stroke. */
	static void trace(GameScreen screen) {
		// The view's list hands back plain Objects, as the cast in stoppingWithPointsLeft shows,
		// so it is copied into a list of Points to walk.
		ArrayList<Point> points = new ArrayList<Point>(screen.drawView.templatePoints);
		touch(screen, MotionEvent.ACTION_DOWN, points.get(0).x, points.get(0).y);
		for (Point point : points) {
			touch(screen, MotionEvent.ACTION_MOVE, point.x, point.y);
		}
		touch(screen, MotionEvent.ACTION_UP, points.get(points.size() - 1).x, points.get(points.size() - 1).y);
	}

	@Test
	public void tracingTheLetterEndsInTheCorrectPopup() throws Exception {
		GameScreen screen = openLetter(0);
		assertEquals(300, screen.drawingLayout.getLayoutParams().width);
		assertEquals(Arrays.asList("Res/Sound/Letters/A.wav"), screen.clipNames);
		assertTrue(screen.player.isPlaying());

		trace(screen);
		assertTrue(screen.drawView.drawingComplete);
		assertEquals(View.VISIBLE, screen.correctPopup.getVisibility());
		// A complete trace replaces the starting letter clip with praise, then the letter, the
		// mediator and the object's name, in that order.
		assertEquals(Arrays.asList("Res/Sound/Excellent.wav", "Res/Sound/Letters/A.wav", "Res/Sound/Mediator.wav", "Res/Sound/Objects/Ape.wav"),
				screen.clipNames);

		screen.correctPopup.findViewById(1001).performClick();
		assertEquals(1, screen.index);
		assertEquals(View.GONE, screen.correctPopup.getVisibility());
		assertFalse(screen.drawView.drawingComplete);
		trace(screen);
		screen.correctPopup.findViewById(1000).performClick();
		assertEquals(0, screen.index);
		trace(screen);
		screen.correctPopup.findViewById(1002).performClick();
		assertEquals(0, screen.index);
		// Replay keeps the index but refills remainingPoints to the full template, so the next
		// trace starts from nothing.
		assertEquals(screen.drawView.templatePoints.size(), screen.drawView.remainingPoints.size());
		trace(screen);
		screen.correctPopup.findViewById(1003).performClick();
		assertEquals(2, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aStrokeOffTheLetterEndsInTheWrongPopupAndTryAgainStartsOver() throws Exception {
		GameScreen screen = openLetter(0);
		// One stroke far from the letter is enough to fail the attempt, even though the full trace
		// that follows covers every point.
		touch(screen, MotionEvent.ACTION_DOWN, 290, 10);
		touch(screen, MotionEvent.ACTION_UP, 290, 10);
		trace(screen);
		assertEquals(View.VISIBLE, screen.wrongPopup.getVisibility());
		assertEquals(View.GONE, screen.correctPopup.getVisibility());
		assertEquals(Arrays.asList("Res/Sound/Incorrect.wav"), screen.clipNames);

		screen.tryAgainButton.performClick();
		assertEquals(View.GONE, screen.wrongPopup.getVisibility());
		assertFalse(screen.drawView.drawingComplete);
		assertEquals(screen.drawView.templatePoints.size(), screen.drawView.remainingPoints.size());
		trace(screen);
		assertEquals(View.VISIBLE, screen.correctPopup.getVisibility());
	}

	@Test
	public void stoppingWithPointsLeftEndsInTheWrongPopup() throws Exception {
		GameScreen screen = openLetter(0);
		Point first = (Point) screen.drawView.templatePoints.get(0);
		touch(screen, MotionEvent.ACTION_DOWN, first.x, first.y);
		touch(screen, MotionEvent.ACTION_UP, first.x, first.y);
		// Lifting with points left starts a delayed check. Nothing shows at 4000 ms and the wrong
		// popup is up by 5500 ms, so the delay lies between the two.
		Host.idle(4000);
		assertFalse(screen.wrongPopup.isShown());
		Host.idle(1500);
		assertEquals(View.VISIBLE, screen.wrongPopup.getVisibility());
		assertTrue(screen.drawView.drawingComplete);
	}

	@Test
	public void prevAndNextWrapAroundTheLetters() throws Exception {
		GameScreen screen = openLetter(0);
		// With three letters, prev from index 0 wraps to 2 and next from 2 wraps back to 0. Each
		// move plays the new letter's clip.
		screen.prevButton.performClick();
		assertEquals(2, screen.index);
		assertEquals(Arrays.asList("Res/Sound/Letters/C.wav"), screen.clipNames);
		screen.nextButton.performClick();
		assertEquals(0, screen.index);
	}

	@Test
	public void letterSoundsStayQuietWhileSoundIsOff() throws Exception {
		GridView grid = Host.openGrid(10002).findViewById(1000);
		// The flag is set after the grid opens and before the tap, so the letter screen reads it
		// when it is created and never makes a player.
		MainActivity.soundMuted = true;
		grid.performItemClick(null, 0, 0);
		GameScreen screen = (GameScreen) Host.follow((android.app.Activity) grid.getContext());
		assertNull(screen.player);
	}

	@Test
	public void saveWritesTheDrawingOnceUnderTheLettersId() throws Exception {
		GameScreen screen = openLetter(0);
		// The list already holds 11. Saving index 0 still appends 1, so the duplicate check
		// compares whole entries and is not fooled by 11 containing 1.
		AppState.prefs.edit().putString("primaryimages_list", "11").commit();
		trace(screen);
		screen.correctPopup.findViewById(1004).performClick();
		assertTrue(screen.getFileStreamPath("1").length() > 0);
		assertEquals("11,1", AppState.prefs.getString("primaryimages_list", null));
		assertEquals("Drawing Saved Successfully", ShadowToast.getTextOfLatestToast());
		// A second save finds 1 in the list and adds nothing.
		screen.correctPopup.findViewById(1004).performClick();
		assertEquals("11,1", AppState.prefs.getString("primaryimages_list", null));

		// A secondary drawing gets the _sub suffix on its file and goes to a separate list,
		// leaving the primary list untouched.
		Intent small = new Intent().putExtra("INDEX", 2).putExtra("ISSECONDARY", true);
		GameScreen second = Robolectric.buildActivity(GameScreen.class, small).setup().get();
		trace(second);
		second.correctPopup.findViewById(1004).performClick();
		assertTrue(second.getFileStreamPath("2_sub").exists());
		assertEquals("2_sub", second.getSharedPreferences("saved_images", Context.MODE_PRIVATE).getString("secondaryimages_list", null));
		assertEquals("11,1", AppState.prefs.getString("primaryimages_list", null));
	}
}
