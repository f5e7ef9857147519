package com.pelmebex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelmebex.alphabetwriting.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
	@Test
	public void launcherEndsOnHomeScreen() throws Exception {
		Activity top = Host.launchHome();
		System.out.println("On top: " + top.getClass().getName());
		assertEquals(MainActivity.class, top.getClass());
	}
}
