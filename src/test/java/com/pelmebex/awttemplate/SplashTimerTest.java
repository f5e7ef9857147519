package com.pelmebex.awttemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.pelmebex.Host;
import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.util.ScreenReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTimerTest {
	@Test
	public void timerWaitsUntilTheLoadsAreDone() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();
		splash.ready = false;
		Host.idle(3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		splash.ready = true;
		Host.idle(600);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void aLockedScreenStartsNoTimerAndTheSplashStillStopsOrGoesBack() {
		ScreenReceiver.userPresent = false;
		try {
			Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
			ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
			SplashActivity splash = controller.get();
			assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(splash.isFinishing());
			Host.idle(3500);
			assertNull(shadowOf(splash).getNextStartedActivity());
			controller.pause().stop().destroy();
		} finally {
			ScreenReceiver.userPresent = true;
		}
	}
}
