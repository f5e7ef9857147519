/*
 * Activity that builds the info screen from AppState.infoScreen: one InfoItemLayout per entry,
 * added to a container with this activity as the click listener. onClick reads the tapped view's
 * tag, matched without regard to case. Depending on the tag it starts a mail chooser, calls
 * StoreHelper to check the network and open the store, share the app or open the store, or opens
 * the Disclaimer screen. Music pause and restart follow the same leaving flag and ScreenReceiver
 * checks as in Disclaimer.
 */
package com.pelmebex.disclaimer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.InfoItem;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;
import com.pelmebex.util.StoreHelper;

public final class InfoFragment extends Activity implements View.OnClickListener {

	private String content = "???";
	/**
	 * Set by Back and by opening the Disclaimer, so the pause handlers leave music running; the
	 * next onResume resets it.
	 */
	private boolean leaving=false;
	
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Music restarts in landscape unless muted.
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			if(!MainActivity.musicMuted)
				MainActivity.backgroundPlayer.start();
		}
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.info);

		((RelativeLayout) findViewById(R.id.text_layout)).setBackgroundDrawable(BitmapLoader
				.loadAssetDrawable(getApplicationContext(), AppState.infoScreen.background));

		TextView header = (TextView) findViewById(R.id.header);
		header.setText(AppState.infoScreen.title);
		header.setTextColor(AppState.infoScreen.titleColor);
		header.setTypeface(AppState.typeface);
		InfoItemLayout itemLayout = null;
		LinearLayout containerLayout = (LinearLayout) findViewById(R.id.infoItemContainer);

		// Each entry is cast to InfoItem, and its layout is tagged with the item's tag, which
		// onClick dispatches on.
		for (int x = 0; x < AppState.infoScreen.items.size(); x++) {
			itemLayout = new InfoItemLayout(this, (InfoItem) AppState.infoScreen.items
					.get(x));
			containerLayout.addView(itemLayout);
			itemLayout.setOnClickListener(this);
		}

	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TestFragment:Content", this.content);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			leaving=true;
			handled = true;
			finish();
		}
		if (!handled) {

			handled = super.onKeyDown(keyCode, event);

		}

		return handled;
	}

	@Override
	public void onClick(final View v) {

		// The tag comes from InfoItem.tag through InfoItemLayout; a tag that matches none of the
		// five words does nothing.
		String value = (String) v.getTag();
		if (value.equalsIgnoreCase("EMAIL")) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("plain/text");
			// If the package info can't be found, the subject still uses "1.0"; example: an app
			// name of Quiz and version 2.3 give "[Quiz V 2.3]".
			String version = "1.0";
			try {
				version = getPackageManager().getPackageInfo(getPackageName(),
						0).versionName;

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String[] s = { "dev.android@app.example" };
			i.putExtra(android.content.Intent.EXTRA_EMAIL, s);
			i.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name)
					+ " V " + version + "]");
			startActivity(Intent.createChooser(i, "Write to us:"));
		} else if (value.equalsIgnoreCase("MORE")) {
			StoreHelper.checkNetworkAndOpenStore(this);
		} else if (value.equalsIgnoreCase("SHARE")) {
			StoreHelper.shareApp(this, "Check out this Cool Android App",
					"Hi,\n I found this really cool app on android market \""
							+ getString(R.string.app_name) + " \".");
		} else if (value.equalsIgnoreCase("COPYRIGHT")) {
			StoreHelper.openStore(this);
		}else if (value.equalsIgnoreCase("DISCLAIMER")) {
			// The flag is set before the Disclaimer starts so this screen's onPause and onStop
			// leave the music playing across the switch.
			leaving=true;
			Intent disclaimerIntent = new Intent(this, Disclaimer.class);
			disclaimerIntent.putExtra("ISDISCLAIMER", true);
			startActivity(disclaimerIntent);
		}

	}

	@Override
	protected void onPause() {
		// With the screen off, music pauses unless muted; with it on, it pauses only when this
		// screen isn't being left by Back or for the Disclaimer.
		if(!ScreenReceiver.screenOn)
		{
			if(!MainActivity.musicMuted)
			  MainActivity.pauseMusic();
		}else{
			if (!leaving)
			{
				MainActivity.pauseMusic();
			}
		}
		super.onPause();
	}


	@Override
	protected void onResume() {
		// Returning from a leave or a screen-off pause only resets the flag; otherwise the shared
		// player restarts unless muted.
		if(leaving || !ScreenReceiver.screenOn)
		{
			leaving=false;
		}else{
			if(!MainActivity.musicMuted)
				MainActivity.backgroundPlayer.start();
		}
		super.onResume();
		Log.w("AUDIOZOO", "ONRESUME");
	}
	
	@Override
	protected void onStop() {
		// Makes the same choice as onPause, again when the screen stops being visible.
		if(!ScreenReceiver.screenOn)
		{
			if(!MainActivity.musicMuted)
 			   MainActivity.pauseMusic();
		}else{
			if (!leaving)
			{
				MainActivity.pauseMusic();
			}
		}
		super.onStop();
	}
}
