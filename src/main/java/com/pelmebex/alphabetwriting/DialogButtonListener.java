/*
 * Handles the clicks on the result popup's buttons, choosing the action by view id. Previous and
 * next move screen.index with wrap-around over AppState.items or AppState.objects, picked by
 * screen.secondary, and reload through screen.loadLetter. Retry restarts the same entry in
 * drawView. All three then take the popup's seven views off and hide it. Exit finishes the screen
 * with result 2. Save writes drawingLayout as a PNG named from template.order and records that
 * name in a comma-separated list in AppState.prefs.
 */
package com.pelmebex.alphabetwriting;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.ObjectData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

final class DialogButtonListener implements View.OnClickListener {


	final GameScreen screen;
	final TextView resultText;
	final ImageView resultImage;
	
	final ImageButton prevButton;

	final ImageButton retryButton;

	final ImageButton exitButton;
	
	final ImageButton nextButton;
	
	final ImageButton saveButton;
	/**
	 * Only template.order is read, to build the saved file's name.
	 */
	final ObjectData template;

	public DialogButtonListener(final GameScreen screen, ImageButton prevButton,
			ImageButton nextButton, ImageButton retryButton,
			ImageButton exitButton, ImageButton saveButton, ImageView resultImage, TextView resultText, ObjectData template) {
		this.screen = screen;
		this.prevButton = prevButton;
		this.nextButton = nextButton;
		this.retryButton = retryButton;
		this.exitButton = exitButton;
		this.saveButton = saveButton;
		this.resultImage = resultImage;
		this.resultText = resultText;
		this.template = template;
	}

	@Override
	public final void onClick(View view) {

		// Only ids 1000 to 1004 do anything, so the popup's buttons must carry these ids; any
		// other id falls through with no action.
		switch (view.getId()) {

		case 1000: // previous
			if (screen.index > 0) {
				--screen.index;
			} else {
				// At index 0 it wraps to the last entry: with 26 entries, index becomes 25.
				screen.index = (screen.secondary? AppState.items : AppState.objects).size() - 1;
			}

			screen.loadLetter();

			// Detaching every view this listener holds and hiding the popup is the same teardown
			// that next and retry perform.
			screen.correctPopup.removeView(prevButton);
			screen.correctPopup.removeView(nextButton);
			screen.correctPopup.removeView(retryButton);
			screen.correctPopup.removeView(exitButton);
			screen.correctPopup.removeView(saveButton);
			screen.correctPopup.removeView(resultImage);
			screen.correctPopup.removeView(resultText);
			screen.correctPopup.setVisibility(View.GONE);
			break;

		case 1001: // next
			// On the last entry it wraps to 0: with 26 entries, index 25 goes to 0.
			if (screen.index < (screen.secondary? AppState.items : AppState.objects).size()-1) {
				++screen.index;
			} else {
				screen.index = 0;
			}
			screen.loadLetter();

			screen.correctPopup.removeView(prevButton);
			screen.correctPopup.removeView(nextButton);
			screen.correctPopup.removeView(retryButton);
			screen.correctPopup.removeView(exitButton);
			screen.correctPopup.removeView(saveButton);
			screen.correctPopup.removeView(resultImage);
			screen.correctPopup.removeView(resultText);
			screen.correctPopup.setVisibility(View.GONE);
			break;
		case 1002: // retry
			// reset empties the point lists and cancels the timer; setTemplate then supplies fresh
			// scaled points for the same entry, which reset alone does not restore.
			screen.drawView.reset();
			screen.drawView
					.setTemplate(screen.scalePoints((screen.secondary? AppState.items : AppState.objects).get(screen.index)
							.getPoints()));

			screen.correctPopup.removeView(prevButton);
			screen.correctPopup.removeView(nextButton);
			screen.correctPopup.removeView(retryButton);
			screen.correctPopup.removeView(exitButton);
			screen.correctPopup.removeView(saveButton);
			screen.correctPopup.removeView(resultImage);
			screen.correctPopup.removeView(resultText);
			screen.correctPopup.setVisibility(View.GONE);
			break;
		case 1003: // exit
			screen.setResult(2);
			screen.finish();
			break;
		case 1004: // save
			// The cache must be enabled and built before getDrawingCache returns the rendered
			// bitmap.
			screen.drawingLayout.setDrawingCacheEnabled(true);
			screen.drawingLayout.buildDrawingCache(true);

			try {

				// The name is the order number, with "_sub" added on the secondary screen: order 5
				// gives "5" or "5_sub".
				File file = new File("" + template.order + (screen.secondary ? "_sub" : ""));
				if (file.exists()) {
					file.delete();
				}

				// MODE_PRIVATE writes into the app's private files directory and replaces any file
				// of the same name.
				FileOutputStream out = screen.openFileOutput(""
						+ template.order + (screen.secondary ? "_sub" : ""),Context.MODE_PRIVATE);
				screen.drawingLayout.getDrawingCache().compress(Bitmap.CompressFormat.PNG,
						100, out);

				// The cached bitmap is no longer needed once compressed into the stream.
				screen.drawingLayout.destroyDrawingCache();

				out.flush();
				out.close();

				Toast.makeText(screen.getApplicationContext(),
						"Drawing Saved Successfully", Toast.LENGTH_LONG).show();
				// Each screen type keeps its own list under its own key, defaulting to an empty
				// string.
				String imageNames = AppState.prefs.getString(screen.secondary ? "secondaryimages_list":"primaryimages_list", "");
				// Splitting on commas and testing membership makes repeated saves of one drawing
				// record its name once.
				if (!Arrays.asList(imageNames.split(",")).contains(Integer.toString(template.order)
						+ (screen.secondary ? "_sub" : ""))) {
					// An empty list takes the name alone, so no leading comma appears: "" becomes
					// "5", then "5" becomes "5,7".
					if (imageNames.length() == 0) {
						imageNames = "" + template.order
								+ (screen.secondary ? "_sub" : "");
					} else {
						imageNames = imageNames + "," + template.order
								+ (screen.secondary ? "_sub" : "");
					}

					AppState.prefs.edit()
							.putString(screen.secondary ? "secondaryimages_list":"primaryimages_list", imageNames)
							.commit();
					Log.e("SAVEDIMAGES", imageNames);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		}

	}
}
