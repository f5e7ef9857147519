/*
 * Shows a grid of related apps listed in a bundled JSON asset, and provides a helper that opens a
 * store page for a package. The grid is wired only on the first onResume of an instance, when it
 * has no adapter yet. The font and the parsed list are static, so they are loaded once and reused
 * by later instances. Music restarts on resume unless it is muted, the screen is off or navigating
 * is set. It pauses on stop unless navigating is set with the screen on, or the screen is off and
 * music is muted.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreLanguageApps extends Activity {
	/**
	 * Created from the asset the first time it is needed and kept in a static field after that;
	 * null means it has not been loaded yet.
	 */
	public static Typeface font = null;
	static ArrayList<TextTriple> appList = null;
	
	boolean navigating = false;
	
	/**
	 * Tries the store app's market scheme first. If starting that intent throws, for example
	 * because no app handles the scheme, the same package is opened as a web page instead.
	 */
	static void openMarketPage(Activity activity, String packageName) {
		String marketUri = "market://details?id=" + packageName;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			// No market app available, open the store web page instead
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		
		int height = metric.heightPixels;
		int width = metric.widthPixels;
		
		setContentView(R.layout.moreappsdialog);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLayout);
        rl.setBackgroundDrawable(BitmapLoader.loadAssetDrawable(getApplicationContext(), AppState.infoScreen.background));
        
        // The close button and header image are hidden on this screen, and the grid gets a small
        // left and bottom padding.
        View closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setVisibility(View.GONE);
        View imgV = findViewById(R.id.imageView1);
        imgV.setVisibility(View.GONE);
        ((GridView)findViewById(R.id.appsgrid)).setPadding(10, 0, 0, 10);
	}

	@Override
	protected void onResume() {
		if(!navigating && ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted) {
				MainActivity.backgroundPlayer.start();
			}
		} else {
			navigating = false;
		}

		super.onResume();
		// onResume runs again after each return to this screen, so the adapter check keeps the
		// grid from being rebuilt.
		if (((GridView)findViewById(R.id.appsgrid)).getAdapter() == null) {
			
			if(font == null) {
				font = Typeface.createFromAsset(getAssets(), "fonts/playtime.ttf");
			}
			
			if (appList == null) {
				// Lines are joined without separators, which JSON parsing tolerates. If reading
				// fails, build stays partial or empty and parsing then throws. appList is left
				// empty but not null, so the file is not read again.
				StringBuilder build = new StringBuilder();
			    try {
			        InputStream stream = getAssets().open("relatedapps/moreapps.json");
			        BufferedReader reader = new BufferedReader( new InputStreamReader(stream));
			        String data = null;
			        while((data = reader.readLine()) != null) {
			            build.append(data);
			        }
			        reader.close();
			    } catch(IOException e) {
			        e.printStackTrace();
			    }
			    
			    appList = new ArrayList<TextTriple>();
			    TextTriple app;
			    try {
			    	// Expects an object whose apps array holds objects with name, icon and pname
			    	// keys; optString yields an empty string for a missing key.
			    	JSONArray jarray = (new JSONObject(build.toString())).getJSONArray("apps");
			    
			    	for(int i = 0 ; i < jarray.length() ; i++) {
			    		app = new TextTriple();
			    		app.title = jarray.getJSONObject(i).optString("name");
			    		app.icon = jarray.getJSONObject(i).optString("icon");
			    		app.packageName = jarray.getJSONObject(i).optString("pname");
			    		appList.add(app);
			    	}
			    } catch (JSONException e) {
			    	e.printStackTrace();
			    }
			}
			
			AppsAdapter aAdapter = new AppsAdapter(this, this, appList);
            
            
            GridView appsGrid = (GridView) findViewById(R.id.appsgrid);
            appsGrid.setAdapter(aAdapter);
            
            Button back = (Button) findViewById(R.id.closeBtn);
            back.setOnClickListener(new BackClickListener(this, this));
            
			appsGrid.setOnItemClickListener(new AppItemClickListener(this, this));
		}
		
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		EasyTracker.getInstance(getApplicationContext()).activityStart(this);
		
	}

	@Override
	protected void onStop() {
		if(!ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted) {
				MainActivity.pauseMusic();
			}
		} else {
			if(!navigating) {
				MainActivity.pauseMusic();
			}
		}
		super.onStop();

		EasyTracker.getInstance(getApplicationContext()).activityStop();
	}
}
