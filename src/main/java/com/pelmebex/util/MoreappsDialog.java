/*
 * Activity that lists other apps in a grid, read from the moreapps/moreapps.json asset. The parsed
 * list and the custom typeface are held in static fields, so they are built on the first onCreate
 * and reused for the life of the process. Each visit shuffles the shared list before handing it to
 * AppListAdapter. openAppPage is a static helper that opens a package's store page and finishes
 * the calling activity. Analytics tracking starts and stops with the activity.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.pelmebex.learnitalian.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreappsDialog extends Activity {
	/**
	 * Shared across instances. Collections.shuffle in onCreate reorders this same list in place.
	 */
	static ArrayList<AppInfo> appList = null;
	public static Typeface fontTypeface = null;
	
	// Opens the store page of the given package, falling back to the web store
	static void openAppPage(Activity activity, String packageName) {
		String marketUrl = "market://details?id=" + packageName;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// If no installed app handles the market: scheme, startActivity throws and the Play Store
		// web page for the same package is opened instead.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
		// Reached after either start call returns, so the caller closes once the store opens.
		activity.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreappsdialog);
		
		if ( fontTypeface == null )	{
			fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/playtime.ttf");
		}
		
		if ( appList == null )	{
		
			StringBuilder buf = new StringBuilder();
			try {
			    InputStream json = getAssets().open("moreapps/moreapps.json");
			    BufferedReader in = new BufferedReader(new InputStreamReader(json));
			    String str;
			    while ((str = in.readLine()) != null) {
			        buf.append(str);
			    }
			    in.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			
			// If reading or parsing fails, appList stays empty or keeps the entries parsed before
			// the error. Because appList is no longer null, the asset is not read again in this
			// process.
			appList = new ArrayList<AppInfo>();
			try {
				JSONObject appObj = new JSONObject(buf.toString());
				JSONArray apps = appObj.getJSONArray("apps");
				
				AppInfo eachApp;
				for ( int i = 0; i < apps.length(); i++)	{
					eachApp = new AppInfo();
					// optString does not throw on a missing key, so an incomplete entry is still
					// added rather than ending the loop.
					eachApp.name = apps.getJSONObject(i).optString("name");
					eachApp.icon = apps.getJSONObject(i).optString("icon");
					eachApp.pname = apps.getJSONObject(i).optString("pname");
					appList.add(eachApp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		Collections.shuffle(appList);
		
		AppListAdapter appAdapter = new AppListAdapter(this, this, appList);
		GridView appsGrid = (GridView) findViewById(R.id.appsgrid);
		appsGrid.setAdapter(appAdapter);
		 
		Button closeBtn = (Button) findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener( new CloseClickListener(this, this));
		
		appsGrid.setOnItemClickListener(new AppClickListener(this, this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance(getApplicationContext()).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(getApplicationContext()).activityStop();
	}
	
}
