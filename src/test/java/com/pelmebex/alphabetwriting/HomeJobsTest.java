/*
 * Checks each home screen button, and the screens they lead to, by clicking real views and reading
 * the intents, preferences, toasts and dialogs that result. Every test starts from a fresh
 * launchHome, and next pops the intent an activity queued, so each assertion reads the start that
 * its own click caused. Several tests build a further MainActivity to show that state kept in
 * SharedPreferences or statics carries over to the next screen instance.
 */
package com.pelmebex.alphabetwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.Host;
import com.pelmebex.awttemplate.MoreLanguageApps;
import com.pelmebex.disclaimer.Disclaimer;
import com.pelmebex.disclaimer.InfoFragment;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.AdScreenActivity;
import com.pelmebex.util.MoreappsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
	/**
	 * The app's own store page address. The home share and the info screen's share row both end
	 * their text with it.
	 */
	static final String PLAY_PAGE = "https://play.google.com/store/apps/details?id=com.pelmebex.learnitalian";
	MainActivity home;

	@Before
	public void start() throws Exception {
		home = (MainActivity) Host.launchHome();
	}

	/**
	 * Samples one pixel of the button's icon bitmap; a toggle that swaps the icon changes this
	 * value, and that is all the tests compare. The cast fails if the drawable is not a bitmap.
	 */
	static int iconColor(ImageButton button) {
		return ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(30, 3);
	}

	/**
	 * Removes and returns the intent the activity queued last, or null when it started nothing
	 * since the previous call.
	 */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void soundButtonMutesLetterSoundsAndIsRemembered() {
		int before = iconColor(home.soundButton);
		home.soundButton.performClick();
		assertTrue(MainActivity.soundMuted);
		assertTrue(home.getSharedPreferences("SOUND STATE", Context.MODE_PRIVATE).getBoolean("SMUTE", false));
		assertNotEquals(before, iconColor(home.soundButton));

		// Clearing the static first means only the stored SMUTE flag can set it again when the new
		// home screen is created.
		MainActivity.soundMuted = false;
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(MainActivity.soundMuted);
		assertEquals(2, again.adapter.getCount());
	}

	@Test
	public void musicButtonPausesAndRestartsTheSharedPlayer() {
		int before = iconColor(home.musicButton);
		home.musicButton.performClick();
		assertTrue(MainActivity.musicMuted);
		assertFalse(MainActivity.backgroundPlayer.isPlaying());
		assertTrue(home.preferences.getBoolean("MMUTE", false));
		assertNotEquals(before, iconColor(home.musicButton));

		// The second click must restore the exact starting pixel, so the two icons alternate
		// rather than drift.
		home.musicButton.performClick();
		assertFalse(MainActivity.musicMuted);
		assertTrue(MainActivity.backgroundPlayer.isPlaying());
		assertEquals(before, iconColor(home.musicButton));
	}

	@Test
	public void musicKeepsPlayingAcrossTheAppAndPausesWhenLeavingIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Clicking alphabets marks the next stop as a move within the app, so the shared player
		// keeps playing. After the restart nothing is clicked, and the same stop pauses it.
		controller.get().findViewById(R.id.alphabets).performClick();
		controller.pause().stop();
		assertTrue(MainActivity.backgroundPlayer.isPlaying());
		controller.restart().start().resume();
		controller.pause().stop();
		assertFalse(MainActivity.backgroundPlayer.isPlaying());
	}

	@Test
	public void shareOffersTheStorePageAsText() {
		home.shareButton.performClick();
		Intent chooser = next(home);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(PLAY_PAGE));
	}

	@Test
	public void storeButtonOpensTheDeveloperPageOnlyWithANetwork() {
		home.storeButton.performClick();
		Intent view = next(home);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/developer"));

		// Clearing the active network makes the store button's connectivity check fail, so no
		// intent is queued and only the toast appears.
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home.storeButton.performClick();
		assertNull(next(home));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet connection"));
	}

	@Test
	public void infoScreenRowsDoTheirParts() {
		home.infoButton.performClick();
		Intent open = next(home);
		assertEquals(InfoFragment.class.getName(), open.getComponent().getClassName());
		InfoFragment info = Robolectric.buildActivity(InfoFragment.class, open).setup().get();
		LinearLayout rows = info.findViewById(R.id.infoItemContainer);
		// Rows are checked by position: 0 writes an email, 1 opens the developer page, 2 shares, 3
		// rates and 4 opens the disclaimer.
		assertEquals(5, rows.getChildCount());
		assertEquals("Write to us", ((TextView) rows.getChildAt(0).findViewById(R.id.header)).getText().toString());

		rows.getChildAt(0).performClick();
		Intent email = next(info).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("dev.android@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		rows.getChildAt(1).performClick();
		assertTrue(next(info).getDataString().contains("/developer"));
		rows.getChildAt(2).performClick();
		Intent share = next(info).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(PLAY_PAGE));
		rows.getChildAt(3).performClick();
		assertEquals("market://details?id=com.pelmebex.learnitalian", next(info).getDataString());
		rows.getChildAt(4).performClick();
		Intent disclaimerIntent = next(info);
		assertEquals(Disclaimer.class.getName(), disclaimerIntent.getComponent().getClassName());

		Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class, disclaimerIntent).setup().get();
		TextView header = disclaimer.findViewById(R.id.header);
		assertEquals("Disclaimer", header.getText().toString());
		// Colors compare as ARGB ints, so the fully opaque alpha byte is part of the expected
		// value.
		assertEquals(0xFFE53935, header.getCurrentTextColor());
		assertTrue(((TextView) disclaimer.findViewById(R.id.discText)).getText().toString().startsWith("This app is made for children"));
		assertTrue(disclaimer.findViewById(R.id.mainLayout).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void moreLanguageAppsOpensTheMarketPageOrTheWebPage() {
		home.findViewById(R.id.moreLanguageApps).performClick();
		// The loader is shown on the click itself, before the next screen is built.
		assertEquals(View.VISIBLE, home.loaderView.getVisibility());
		Intent open = next(home);
		MoreLanguageApps apps = (MoreLanguageApps) Robolectric.buildActivity(MoreLanguageApps.class, open).setup().get();
		GridView grid = apps.findViewById(R.id.appsgrid);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertEquals("market://details?id=com.pelmebex.learnspanish", next(apps).getDataString());

		// With activity checks on, an intent that no activity can handle throws instead of being
		// recorded. Only the web address is given a handler, so the market link for item 0 fails
		// and the click ends on the web page instead.
		shadowOf(apps.getApplication()).checkActivities(true);
		Intent browse = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.pelmebex.learnfrench"));
		shadowOf(apps.getPackageManager()).addResolveInfoForIntent(browse, new android.content.pm.ResolveInfo());
		grid.performItemClick(null, 0, 0);
		assertEquals("https://play.google.com/store/apps/details?id=com.pelmebex.learnfrench", next(apps).getDataString());
	}

	@Test
	public void backOpensMoreAppsTwiceThenAsksForARating() {
		// onKeyDown returns true, so the back key is consumed rather than passed on.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		SharedPreferences rater = home.getSharedPreferences("apprater", 0);
		// Each back press on a home screen adds one to launch_count. Presses one and two open the
		// more-apps screen and finish the home screen.
		assertEquals(1, rater.getLong("launch_count", 0));
		assertEquals(MoreappsDialog.class.getName(), next(home).getComponent().getClassName());
		assertTrue(home.isFinishing());

		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, rater.getLong("launch_count", 0));
		// The intent is popped only so that the third round starts with an empty queue.
		next(second);

		// the third: the rate dialog, whose buttons store their answers
		String[] answers = { "Not crazy about it!", "Hate it!" };
		// With launch_count at 3 and then 4, each back press shows the rate dialog and starts
		// nothing. 'Not crazy about it!' leaves dontshowagain false, so the next round still
		// reaches the dialog; 'Hate it!' sets it.
		for (String answer : answers) {
			MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
			third.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertNull(next(third));
			Dialog dialog = ShadowDialog.getLatestDialog();
			ViewGroup buttons = (ViewGroup) dialog.findViewById(android.R.id.content);
			// The dialog's content holds one group of five children. Children 1 to 4 are the
			// answer buttons, found here by their text.
			buttons = (ViewGroup) buttons.getChildAt(0);
			assertEquals(5, buttons.getChildCount());
			for (int i = 1; i < 5; i++) {
				if (((Button) buttons.getChildAt(i)).getText().toString().equals(answer)) {
					buttons.getChildAt(i).performClick();
				}
			}
			assertFalse(dialog.isShowing());
			assertTrue(third.isFinishing());
			assertEquals(answer.startsWith("Hate"), rater.getBoolean("dontshowagain", false));
		}

		// Once dontshowagain is set, the back key goes to the more-apps screen again, however high
		// launch_count is.
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		later.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MoreappsDialog.class.getName(), next(later).getComponent().getClassName());
	}

	@Test
	public void rateDialogLoveAndLikeOpenTheStore() {
		for (String answer : new String[] { "Love it!", "Like it!" }) {
			// Starting each round at launch_count 2 makes the next back press the third, the one
			// that brings the dialog. Clearing first removes the dontshowagain set by the previous
			// round.
			home.getSharedPreferences("apprater", 0).edit().clear().putLong("launch_count", 2).commit();
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			ViewGroup buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			for (int i = 1; i < 5; i++) {
				if (((Button) buttons.getChildAt(i)).getText().toString().equals(answer)) {
					buttons.getChildAt(i).performClick();
				}
			}
			// Both positive answers open the app's market page and also stop the dialog from
			// coming back.
			assertEquals("market://details?id=com.pelmebex.learnitalian", next(main).getDataString());
			assertTrue(home.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		}
	}

	@Test
	public void moreAppsDialogOpensAnAppPageAndCloses() {
		MoreappsDialog dialog = Robolectric.buildActivity(MoreappsDialog.class).setup().get();
		GridView grid = dialog.findViewById(R.id.appsgrid);
		// This screen lists three apps, where MoreLanguageApps lists two. Any item opens its
		// market page and closes the screen.
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);
		Intent open = next(dialog);
		assertTrue(open.getDataString().startsWith("market://details?id=com.pelmebex."));
		assertTrue(dialog.isFinishing());

		MoreappsDialog again = Robolectric.buildActivity(MoreappsDialog.class).setup().get();
		again.findViewById(R.id.closeBtn).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void returningToTheLauncherAsksForAnAdAndCloses() {
		ActivityController<AdScreenActivity> controller = Robolectric.buildActivity(AdScreenActivity.class).setup();
		// Stopping and restarting imitates coming back to the launcher. By the time restart
		// returns, a progress dialog has been shown and dismissed and the activity is finishing.
		controller.pause().stop();
		controller.restart();
		AdScreenActivity launcher = controller.get();
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(launcher.isFinishing());
	}
}
