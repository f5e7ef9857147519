/*
 * Runs the whole start chain once and checks what it leaves behind: the configs loaded into
 * AppState with values from the bundled assets, the home screen's images and click listeners, and
 * the playing background music. It then draws the window's decor view into a bitmap and writes it
 * as a PNG. The native graphics mode is what gives that bitmap real pixels.
 */
package com.pelmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: launcher, splash, home screen. Also the README's start command (screenshot in target/). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
	@Test
	public void launcherEndsOnHomeScreen() throws Exception {
		Activity top = Host.launchHome();
		System.out.println("On top: " + top.getClass().getName());
		assertEquals(MainActivity.class, top.getClass());

		assertNotNull(AppState.settings);
		assertNotNull(AppState.theme);
		assertNotNull(AppState.infoScreen);
		assertNotNull(AppState.disclaimer);
		assertNotNull(AppState.translations);
		// These expected values are tied to the bundled asset files, so editing those files means
		// editing these numbers.
		assertEquals("ad-unit-0001", AppState.appInfo.adUnitId);
		assertEquals(3, AppState.objects.size());
		assertEquals(3, AppState.items.size());
		assertEquals("Res/GameScreen/dot.png", AppState.settings.helpImagePath);

		assertNotNull(((ImageView) top.findViewById(R.id.title)).getDrawable());
		assertTrue(top.findViewById(R.id.mainLayout).getBackground() instanceof BitmapDrawable);
		// Every home button must have a click listener, so a button left unwired fails here before
		// any job test runs.
		for (int id : new int[] { R.id.alphabets, R.id.moreLanguageApps, R.id.store, R.id.sound, R.id.music, R.id.share, R.id.info }) {
			assertNotNull(shadowOf((View) top.findViewById(id)).getOnClickListener());
		}
		assertTrue(MainActivity.backgroundPlayer.isPlaying());

		View decor = top.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The path is relative to the working directory, and FileOutputStream throws if target/
		// does not exist there.
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
