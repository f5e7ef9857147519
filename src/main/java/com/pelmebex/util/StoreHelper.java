/*
 * Static helpers that build store intents from AppState.appInfo.storeType, so that config must be
 * loaded first, as AdScreenActivity does. openStore opens this app's own listing.
 * checkNetworkAndOpenStore first checks for a connection and then opens the publisher page.
 * shareApp sends plain text with a store link through a chooser.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.pelmebex.awttemplate.config.AppState;

public final class StoreHelper {
	public static void openStore(Activity activity)	{
		String url = null;
		switch (AppState.appInfo.storeType) {
		case PLAYSTORE:
			url = "market://details?id=";
			break;
		case SAMSUNGAPPS:
			url = "samsungapps://ProductDetail/";
			break;
		case AMAZON:
			url = "http://www.amazon.com/gp/mas/dl/android?p=";
			break;
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(url + activity.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// If nothing handles the store scheme, startActivity throws and the Play Store web page is
		// opened, whatever the store type.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ activity.getPackageName())));
		}
	}
	
	public static void checkNetworkAndOpenStore(Context context) {
		Intent intent = null;
		// Any failure here, including a start with no handler, is only logged.
		try{
			ConnectivityManager connec =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = connec.getActiveNetworkInfo();

			// If there is no active network, or the network is not yet connected, a toast is shown
			// and nothing is opened.
			boolean connected =(netInfo != null && netInfo.isConnected());

			if(!connected){
				Toast.makeText(context, "No Internet connection.\nPlease check your network settings.", Toast.LENGTH_LONG).show();
				return;
			}
			
			switch (AppState.appInfo.storeType) {
			case PLAYSTORE:
				intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
				break;
			case SAMSUNGAPPS:
				intent = new Intent();
				intent.setData(Uri
						.parse("samsungapps://SellerDetail/YOUR_SELLER_ID"));
				break;
			case AMAZON:
				String amazonUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName()
						+ "&showAll=1";
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amazonUrl));
				break;
			}

			// NEW_TASK allows the start from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			context.startActivity(intent);
		}catch (Exception e) {
			Log.d("test", e.toString());
			System.out.println();
		}
	}
	
	public static void shareApp(Context context, String title, String content)	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		
		String url = null;
		switch (AppState.appInfo.storeType) {
		case PLAYSTORE:
			url = "https://play.google.com/store/apps/details?id=";
			break;
		case SAMSUNGAPPS:
			url = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
			break;
		case AMAZON:
			url = "http://www.amazon.com/gp/mas/dl/android?p=";
			break;
		}
		
		// content is joined directly with the fixed sentence, so callers add any separating space.
		// For AMAZON and package a.b the link ends in ?p=a.b.
		String shareBody = content+"Download this app for free at : "+url+context.getPackageName();
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
}
