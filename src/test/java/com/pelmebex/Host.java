/*
 * Drives the app under Robolectric from outside. launchHome clears the app's statics and walks the
 * chain of started activities from the manifest's launcher to the home screen; openGrid continues
 * from there to a letter grid. follow is each link of that chain, and idle moves the main looper's
 * clock so that delayed posts can run.
 */
package com.pelmebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Test support: plays the host's part, as Android would, for the app under Robolectric. */
public final class Host {
	private Host() {
	}

	/**
	 * Lets the media player stand-in play every sound that the app opens, each ten minutes long: the
	 * stand-in's looping repeats itself twice on every pass, so no test may reach the end of one.
	 */
	public static void registerSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Runs the main looper's clock forward. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that the given one asked for, or returns null if it asked for none. */
	public static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so the next call sees the
		// following one or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		// An intent without a component, such as a view or share intent, names no class to build,
		// so it ends the chain.
		if (next == null || next.getComponent() == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		// Building with the same intent passes its extras on, and setup takes the activity through
		// create, start and resume.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Starts the manifest's launcher and follows each started screen until the home screen is on top. */
	public static Activity launchHome() throws Exception {
		// a new process: the app's statics start over
		MainActivity.backgroundPlayer = null;
		MainActivity.soundMuted = false;
		MainActivity.musicMuted = false;
		MainActivity.menuItems.clear();
		AppState.gameScreen = null;
		AppState.workout = null;
		// This is set before anything is built, because the home screen's music is already playing
		// when launchHome returns.
		registerSounds();
		// Asking the package manager for the launch intent follows whichever launcher the manifest
		// declares, rather than naming the first screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity launcher = Robolectric.buildActivity(type, launch).setup().get();
		Activity splash = follow(launcher);
		// The splash starts its successor later on the looper. Two seconds of looper time let that
		// happen before it is followed.
		idle(2000);
		return follow(splash);
	}

	/** Home screen, alphabets, then the mode button with the given id (10000 to 10003) on the mode page. */
	public static Activity openGrid(int modeButton) throws Exception {
		Activity home = launchHome();
		home.findViewById(R.id.alphabets).performClick();
		Activity page = follow(home);
		page.findViewById(modeButton).performClick();
		return follow(page);
	}
}
