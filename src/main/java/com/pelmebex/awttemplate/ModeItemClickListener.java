/*
 * Starts the activity for this listener's mode when a grid item is tapped. Modes 1, 2 and 3 open
 * CtdLearn, CtdScreen and GameScreen, each given the item's order from alphabetItems as INDEX.
 * Mode 4 opens SavedAlphaScreen with the saved image name as both INDEX and NAME. Each of these
 * modes sets backPressed, passes useSecondary as ISSECONDARY and uses request code 2. Any other
 * mode does nothing.
 */
package com.pelmebex.awttemplate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelmebex.alphabetwriting.GameScreen;

final class ModeItemClickListener implements AdapterView.OnItemClickListener {
	final ObjectSelectionScreen screen;
	final int mode;

	ModeItemClickListener(ObjectSelectionScreen screen, int mode) {
		this.screen = screen;
		this.mode = mode;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (mode) {
		case 1:
			screen.backPressed = true;
			Intent learn = new Intent(screen.getApplicationContext(),
					CtdLearn.class);
			learn.putExtra("INDEX",
					screen.alphabetItems.get(position).order);
			learn.putExtra("ISSECONDARY", screen.useSecondary);
			screen.startActivityForResult(learn, 2);
			break;
		case 2:
			screen.backPressed = true;
			Intent draw = new Intent(screen.getApplicationContext(),
					CtdScreen.class);
			draw.putExtra("INDEX",
					screen.alphabetItems.get(position).order);
			draw.putExtra("ISSECONDARY", screen.useSecondary);
			screen.startActivityForResult(draw, 2);
			break;
		case 3:
			screen.backPressed = true;
			Intent playgame = new Intent(screen.getApplicationContext(),
					GameScreen.class);
			playgame.putExtra("INDEX",
					screen.alphabetItems.get(position).order);
			playgame.putExtra("ISSECONDARY", screen.useSecondary);
			screen.startActivityForResult(playgame, 2);
			break;
		case 4:
			screen.backPressed = true;
			Intent display = new Intent(screen.getApplicationContext(),
					SavedAlphaScreen.class);
			// Here INDEX holds the image's file name string, not an int order, so SavedAlphaScreen
			// must read it as a string.
			display.putExtra("INDEX", screen.imageNames.get(position));
			display.putExtra("NAME", screen.imageNames.get(position));
			display.putExtra("ISSECONDARY", screen.useSecondary);
			screen.startActivityForResult(display, 2);
			break;
		}
	}
}
