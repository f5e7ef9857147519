package com.pelmebex.awttemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.Host;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.AdvertItemLayout;
import com.pelmebex.util.WebActivity;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** My workbook, the saved-drawing screen and its advert cell, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedDrawingsTest {
	/** What the workbook's save leaves: the drawing files and their list. */
	static void saved(String list, String... names) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		for (String name : names) {
			try (FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE)) {
				Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		app.getSharedPreferences("saved_images", 0).edit().putString("primaryimages_list", list).commit();
	}

	@Test
	public void myWorkbookListsTheSavedDrawingsSorted() throws Exception {
		saved("3,1", "1", "3");
		ObjectSelectionScreen grid = (ObjectSelectionScreen) Host.openGrid(10003);
		GridView view = grid.findViewById(1000);
		assertEquals(2, view.getAdapter().getCount());
		assertEquals("1", grid.imageNames.get(0));
		assertEquals("Ape", ((TextView) view.getAdapter().getView(0, null, view).findViewById(R.id.objName)).getText().toString());
		assertEquals(View.VISIBLE, grid.findViewById(R.id.resetButton).getVisibility());

		grid.findViewById(R.id.caseSwitch).performClick();
		assertNull(view.getAdapter());
		assertEquals(View.VISIBLE, grid.findViewById(R.id.empty_list_view).getVisibility());
		assertEquals(View.GONE, grid.findViewById(R.id.resetButton).getVisibility());
		grid.findViewById(R.id.caseSwitch).performClick();
		assertEquals(2, view.getAdapter().getCount());

		AppState.objects.get(2).defaultLabel = "";
		View cell = view.getAdapter().getView(1, null, view);
		assertNotNull(cell.findViewById(R.id.objName).getBackground());
		assertNull(view.getAdapter().getView(0, cell, view).findViewById(R.id.objName).getBackground());

		view.performItemClick(null, 1, 1);
		Intent open = shadowOf(grid).getNextStartedActivity();
		assertEquals(SavedAlphaScreen.class.getName(), open.getComponent().getClassName());
		assertEquals("3", open.getStringExtra("NAME"));
	}

	@Test
	public void resetAsksFirstThenClearsTheList() throws Exception {
		saved("1", "1");
		ObjectSelectionScreen grid = (ObjectSelectionScreen) Host.openGrid(10003);
		View reset = grid.findViewById(R.id.resetButton);
		reset.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(10);
		assertEquals("1", grid.getSharedPreferences("saved_images", 0).getString("primaryimages_list", ""));
		assertEquals(View.VISIBLE, reset.getVisibility());

		reset.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		assertEquals("", grid.getSharedPreferences("saved_images", 0).getString("primaryimages_list", null));
		assertNull(((GridView) grid.findViewById(1000)).getAdapter());
		assertEquals(View.GONE, reset.getVisibility());

		ObjectSelectionScreen empty = (ObjectSelectionScreen) Host.openGrid(10003);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_list_view).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.resetButton).getVisibility());
	}

	static SavedAlphaScreen openSaved() throws Exception {
		saved("1", "1");
		Host.openGrid(10003);
		Intent open = new Intent().putExtra("INDEX", "1").putExtra("NAME", "1");
		return Robolectric.buildActivity(SavedAlphaScreen.class, open).setup().get();
	}

	static AdvertItemLayout advert(SavedAlphaScreen screen) {
		RelativeLayout main = screen.findViewById(R.id.mainLayout);
		return (AdvertItemLayout) main.getChildAt(main.getChildCount() - 1);
	}

	/** Waits for the advert cell's fetch, which runs off the main thread. */
	static void waitForAdvert(AdvertItemLayout cell) throws Exception {
		for (int wait = 0; wait < 100 && ((TextView) cell.findViewById(R.id.advertisment)).getText().length() == 0; wait++) {
			Thread.sleep(50);
			Host.idle(10);
		}
	}

	@Test
	public void savedDrawingShowsTheDrawingItsNameAndTheAdvertCell() throws Exception {
		SavedAlphaScreen screen = openSaved();
		assertNotNull(((ImageView) screen.findViewById(R.id.image)).getDrawable());
		assertEquals("Ape", ((TextView) screen.findViewById(R.id.name)).getText().toString());
		RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) advert(screen).getLayoutParams();
		assertEquals(200, box.width);
		assertEquals(150, box.height);
		assertEquals(580, box.leftMargin);
		assertEquals(300, box.topMargin);

		for (int number = 4; number <= 12; number++) {
			ObjectData letter = new ObjectData();
			letter.translationKey = "Object " + number;
			letter.defaultLabel = "Letter " + number;
			AppState.objects.add(letter);
		}
		Intent twelfth = new Intent().putExtra("INDEX", "12").putExtra("NAME", "1");
		SavedAlphaScreen last = Robolectric.buildActivity(SavedAlphaScreen.class, twelfth).setup().get();
		assertEquals("Letter 12", ((TextView) last.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void advertCellShowsTheServersAdsAndOpensThem() throws Exception {
		File files = new File("target/adserver");
		files.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(files, "ad.png"))) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AdServer server = new AdServer(18080, files);
		server.addAd("4321", "text", "Learn numbers too!", "http://127.0.0.1:18080/files/numbers.html");
		server.addAd("4321", "image", "http://127.0.0.1:18080/files/ad.png", "http://127.0.0.1:18080/files/shapes.html");
		server.start();
		try {
			SavedAlphaScreen screen = openSaved();
			AdvertItemLayout cell = advert(screen);
			waitForAdvert(cell);
			assertEquals("Advertisement", ((TextView) cell.findViewById(R.id.advertisment)).getText().toString());
			assertEquals("Learn numbers too!", ((TextView) cell.findViewById(R.id.advertText)).getText().toString());
			Intent web = tapOpensWeb(screen, cell.findViewById(R.id.advertText), "numbers.html");

			WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
			page.findViewById(R.id.closeweb).performClick();
			assertTrue(page.isFinishing());

			SavedAlphaScreen again = openSaved();
			AdvertItemLayout second = advert(again);
			waitForAdvert(second);
			ImageView picture = second.findViewById(R.id.advertImage);
			assertEquals(40, picture.getDrawable().getIntrinsicWidth());
			assertEquals(View.GONE, second.findViewById(R.id.advertText).getVisibility());
			tapOpensWeb(again, picture, "shapes.html");
		} finally {
			server.stop();
		}
	}

	private static Intent tapOpensWeb(SavedAlphaScreen screen, View seen, String page) {
		assertEquals(View.VISIBLE, seen.getVisibility());
		seen.performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertNotNull("the tap opened nothing", web);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/files/" + page, web.getStringExtra("URL"));
		return web;
	}

	@Test
	public void advertCellWithoutAServerKeepsItsPlaceholderAndOpensTheStore() throws Exception {
		SavedAlphaScreen screen = openSaved();
		AdvertItemLayout cell = advert(screen);
		waitForAdvert(cell);
		assertEquals("", ((TextView) cell.findViewById(R.id.advertisment)).getText().toString());
		cell.findViewById(R.id.advertImage).performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("/developer"));
	}
}
