/*
 * Starts the HomePage screen when its view is clicked, setting the main activity's infoOpened flag
 * before launching.
 */
package com.pelmebex.alphabetwriting;

import android.content.Intent;
import android.view.View;

import com.pelmebex.awttemplate.HomePage;

final class HomePageClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	HomePageClickListener( final MainActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( final View view ) {
		this.activity.infoOpened = true;
		final Intent ref = new Intent( this.activity.getApplicationContext(), HomePage.class );
		// The language type comes from the first entry of MainActivity.menuItems, so that list
		// must not be empty when this runs.
		ref.putExtra( "LangType", MainActivity.menuItems.get( 0 ).title );
		ref.putExtra( "alphaType", 0 );
		ref.putExtra( "isPopup", false );
		this.activity.startActivity( ref );
	}
}
