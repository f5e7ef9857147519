package com.pelmebex.awttemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelmebex.Host;
import com.pelmebex.alphabetwriting.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTimerTest {
	@Test
	public void timerWaitsUntilTheLoadsAreDone() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.ready = false;
		Host.idle(3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		splash.ready = true;
		Host.idle(600);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
