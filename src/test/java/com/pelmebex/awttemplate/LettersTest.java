/*
 * Walks the letter modes through the real home screen. Mode 10000 leads from the grid to CtdLearn,
 * 10001 to CtdScreen and 10002 to the workbook. Learn mode draws a letter on a timer, so its tests
 * advance the looper clock, while the connect-the-dots tests send move events at each dot's
 * position. Some tests change AppState.objects or CtdLearn.clickCount in place, and later
 * activities in the same test read that state.
 */
package com.pelmebex.awttemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.Host;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.Coordinate;
import com.pelmebex.learnitalian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The letters: mode page, letter grid, learn mode and connect-the-dots, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LettersTest {
	/**
	 * These are the first letter's clips once it is finished: letter, mediator and object name.
	 * They are split on commas for comparison with the lists the screens record.
	 */
	static final String A_SOUNDS = "Res/Sound/Letters/A.wav,Res/Sound/Mediator.wav,Res/Sound/Objects/Ape.wav";

	static ObjectSelectionScreen openGrid(int modeButton) throws Exception {
		return (ObjectSelectionScreen) Host.openGrid(modeButton);
	}

	static String label(ObjectSelectionScreen grid, int position) {
		// Builds a fresh cell through the adapter, with no view to reuse, and reads its name label
		// as the grid would show it.
		GridView view = grid.findViewById(1000);
		return ((TextView) view.getAdapter().getView(position, null, view).findViewById(R.id.objName)).getText().toString();
	}

	@Test
	public void modePageOpensTheGridWhoseSwitchAndTapsWork() throws Exception {
		ObjectSelectionScreen grid = openGrid(10000);
		assertEquals(1, grid.getIntent().getIntExtra("MODE", 0));
		assertNotNull(AppState.gameScreen);
		assertEquals(3, ((GridView) grid.findViewById(1000)).getAdapter().getCount());
		assertEquals("Ape", label(grid, 0));
		assertEquals("Cane", label(grid, 2));

		ImageView caseSwitch = grid.findViewById(R.id.caseSwitch);
		Object upperImage = caseSwitch.getDrawable();
		caseSwitch.performClick();
		// The case switch flips useSecondary, which changes both the labels and the switch's own
		// image.
		assertTrue(grid.useSecondary);
		assertEquals("cane", label(grid, 2));
		assertFalse(upperImage == caseSwitch.getDrawable());

		((GridView) grid.findViewById(1000)).performItemClick(null, 1, 1);
		Intent learn = shadowOf(grid).getNextStartedActivity();
		assertEquals(CtdLearn.class.getName(), learn.getComponent().getClassName());
		// Grid position 1 arrives as INDEX 2, and the secondary case travels with it as
		// ISSECONDARY.
		assertEquals(2, learn.getIntExtra("INDEX", 0));
		assertTrue(learn.getBooleanExtra("ISSECONDARY", false));

		caseSwitch.performClick();
		assertFalse(grid.useSecondary);
		assertEquals("Ape", label(grid, 0));

		// An empty label gives the name view a background. Passing that cell back as the reused
		// view for position 0, which has a label, clears the background again, so recycled cells
		// carry nothing over.
		AppState.objects.get(2).defaultLabel = "";
		GridView view = grid.findViewById(1000);
		View cell = view.getAdapter().getView(2, null, view);
		assertNotNull(cell.findViewById(R.id.objName).getBackground());
		assertNull(view.getAdapter().getView(0, cell, view).findViewById(R.id.objName).getBackground());

		// Result code 2 is the one the child screens' home buttons return, and it closes the grid
		// as well.
		grid.onActivityResult(2, 2, null);
		assertTrue(grid.isFinishing());
	}

	@Test
	public void workbookModesLoadTheWorkoutConfig() throws Exception {
		ObjectSelectionScreen grid = openGrid(10002);
		assertEquals(3, grid.getIntent().getIntExtra("MODE", 0));
		assertNotNull(AppState.workout);
		((GridView) grid.findViewById(1000)).performItemClick(null, 0, 0);
		assertEquals("com.pelmebex.alphabetwriting.GameScreen", shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void learnModeDrawsTheLetterThenShowsItsObject() throws Exception {
		ObjectSelectionScreen grid = openGrid(10000);
		((GridView) grid.findViewById(1000)).performItemClick(null, 0, 0);
		CtdLearn learn = (CtdLearn) Host.follow(grid);
		// The first letter has eleven dots, and the draw layout holds one child more than that.
		assertEquals(11, learn.dotCount);
		assertEquals(12, learn.drawLayout.getChildCount());
		assertEquals(View.INVISIBLE, learn.homeButton.getVisibility());

		// Dots are taken away on a timer: after 3.5 seconds some, but not all, remain.
		Host.idle(3500);
		assertTrue(learn.dotCount > 0 && learn.dotCount < 10);
		// Waits in 100 ms steps, 20 seconds at most, for the drawing to finish and the result
		// popup to appear.
		for (int wait = 0; wait < 200 && learn.resultPopup.getVisibility() != View.VISIBLE; wait++) {
			Host.idle(100);
		}
		assertEquals(View.VISIBLE, learn.resultPopup.getVisibility());
		// 600 ms later the popup has added the object name as its third child, and the first clip
		// has played, leaving audioIndex at 1.
		Host.idle(600);
		assertEquals(3, learn.resultPopup.getChildCount());
		assertEquals("Ape", ((TextView) learn.resultPopup.getChildAt(2)).getText().toString());
		assertEquals(Arrays.asList(A_SOUNDS.split(",")), learn.audioFiles);
		assertEquals(1, learn.audioIndex);
		assertEquals(View.VISIBLE, learn.homeButton.getVisibility());

		learn.prevButton.performClick();
		// Prev from level 0 wraps to 2 of the three letters and hides the popup; next wraps back
		// to 0.
		assertEquals(2, learn.levelIndex);
		assertEquals(View.INVISIBLE, learn.resultPopup.getVisibility());
		learn.nextButton.performClick();
		assertEquals(0, learn.levelIndex);
		learn.homeButton.performClick();
		assertEquals(2, shadowOf(learn).getResultCode());
		assertTrue(learn.isFinishing());
	}

	@Test
	public void learnModeAsHelpHidesTheNavigation() throws Exception {
		// Opening the grid first loads the screen config into AppState before the help screen is
		// built directly.
		openGrid(10001);
		Intent help = new Intent().putExtra("ISHELP", true).putExtra("INDEX", 1);
		CtdLearn learn = Robolectric.buildActivity(CtdLearn.class, help).setup().get();
		assertEquals(1, learn.levelIndex);
		assertEquals(View.GONE, learn.prevButton.getVisibility());
		assertEquals(View.GONE, learn.nextButton.getVisibility());
		assertFalse(learn.homeButton.isShown());
		Host.idle(20000);
		assertEquals(View.VISIBLE, learn.resultPopup.getVisibility());
		assertFalse(learn.homeButton.isShown());
	}

	static void touch(CtdScreen screen, int x, int y) {
		int[] origin = new int[2];
		// onTouch is handed screen coordinates, so dot positions relative to the drawing view are
		// shifted by the view's location on screen.
		screen.drawView.getLocationOnScreen(origin);
		screen.drawView.onTouch(screen.drawView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, origin[0] + x, origin[1] + y, 0));
	}

	/** Touches the current dot until none is left. */
	static void connectEveryDot(CtdScreen screen) {
		while (screen.remainingDots > 0) {
			int tag = (Integer) screen.currentDot.getTag();
			// A dot's tag holds its group times 10000 plus its place in the group, so tag 20003 is
			// point 3 of group 2.
			Coordinate dot = screen.pointGroups.get(tag / 10000).get(tag % 10000);
			touch(screen, dot.xPos, dot.yPos);
		}
	}

	@Test
	public void connectingEveryDotShowsTheResult() throws Exception {
		ObjectSelectionScreen grid = openGrid(10001);
		((GridView) grid.findViewById(1000)).performItemClick(null, 0, 0);
		CtdScreen screen = (CtdScreen) Host.follow(grid);
		assertEquals(11, screen.remainingDots);

		Coordinate first = screen.pointGroups.get(0).get(0);
		// A touch counts within 14 pixels on each axis. 15 to the right misses, while 14 right and
		// 14 up hits, even though that point is about 19.8 away in a straight line.
		touch(screen, first.xPos + 15, first.yPos);
		touch(screen, 5, 5);
		assertEquals(11, screen.remainingDots);
		ImageView firstDot = screen.currentDot;
		touch(screen, first.xPos + 14, first.yPos - 14);
		assertEquals(10, screen.remainingDots);
		assertTrue(firstDot != screen.currentDot);

		connectEveryDot(screen);
		assertEquals(View.VISIBLE, screen.popupLayout.getVisibility());
		// The praise clip plays first. After 1200 ms the object's name is shown and the letter's
		// clips replace it.
		assertEquals(Arrays.asList("Res/Sound/Excellent.wav"), screen.audioPaths);
		Host.idle(1200);
		assertEquals("Ape", ((TextView) screen.popupLayout.getChildAt(2)).getText().toString());
		assertEquals(Arrays.asList(A_SOUNDS.split(",")), screen.audioPaths);
		assertEquals(View.VISIBLE, screen.homeButton.getVisibility());

		screen.helpButton.performClick();
		Intent help = shadowOf(screen).getNextStartedActivity();
		assertEquals(CtdLearn.class.getName(), help.getComponent().getClassName());
		assertTrue(help.getBooleanExtra("ISHELP", false));
		assertEquals(0, help.getIntExtra("INDEX", -1));

		screen.prevButton.performClick();
		assertEquals(2, screen.currentIndex);
		screen.nextButton.performClick();
		assertEquals(0, screen.currentIndex);
		screen.homeButton.performClick();
		assertEquals(2, shadowOf(screen).getResultCode());
	}

	static float skewY(ImageView dot) {
		// MSKEW_Y of a rotation matrix is the sine of its angle, so a negative value means the dot
		// image is turned the negative way, which the test reads as pointing up.
		float[] values = new float[9];
		dot.getImageMatrix().getValues(values);
		return values[Matrix.MSKEW_Y];
	}

	@Test
	public void dotsStartAtTheFirstShownPointAndPointUpAnUpwardStroke() throws Exception {
		ObjectSelectionScreen grid = openGrid(10001);
		// Reversing the second letter's first stroke in place, and hiding its first point, changes
		// the live AppState objects that both CtdLearn and CtdScreen then read.
		ArrayList<Coordinate> stroke = AppState.objects.get(1).polygons.get(0);
		Collections.reverse(stroke);
		stroke.get(0).hidden = true;
		CtdLearn learn = Robolectric.buildActivity(CtdLearn.class, new Intent().putExtra("INDEX", 2)).setup().get();
		// The current dot skips the hidden point: tag 1 is the second point of group 0.
		assertEquals(1, learn.currentDot.getTag());
		assertTrue(skewY(learn.currentDot) < 0);

		((GridView) grid.findViewById(1000)).performItemClick(null, 1, 1);
		CtdScreen screen = (CtdScreen) Host.follow(grid);
		assertEquals(1, screen.currentDot.getTag());
		assertTrue(skewY(screen.currentDot) < 0);
		connectEveryDot(screen);
		assertEquals(View.VISIBLE, screen.popupLayout.getVisibility());
	}

	@Test
	public void everyFifthLevelAsksForAnInterstitial() throws Exception {
		ObjectSelectionScreen grid = openGrid(10000);
		((GridView) grid.findViewById(1000)).performItemClick(null, 0, 0);
		// clickCount is static, so it is zeroed before the first build. Each learn screen built
		// counts one, and the fifth wraps the count back to 0.
		CtdLearn.clickCount = 0;
		CtdLearn learn = (CtdLearn) Host.follow(grid);
		// The blink timer keeps a reference to the screen that built it.
		assertSame(learn, learn.blinkTimer.learn);
		for (int built = 1; built < 5; built++) {
			assertEquals(built, CtdLearn.clickCount);
			learn.nextButton.performClick();
		}
		assertEquals(0, CtdLearn.clickCount);
	}
}
