/*
 * Shows the main activity's loader view, sets its infoOpened flag, then starts the
 * MoreLanguageApps screen on click.
 */
package com.pelmebex.alphabetwriting;

import android.content.Intent;
import android.view.View;

import com.pelmebex.awttemplate.MoreLanguageApps;

final class MoreAppsClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MoreAppsClickListener( final MainActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick( final View view ) {
		// The loader is made visible here; nothing in this listener hides it again.
		this.activity.loaderView.setVisibility( View.VISIBLE );
		this.activity.infoOpened = true;
		final Intent ref = new Intent( this.activity.getApplicationContext(), MoreLanguageApps.class );
		this.activity.startActivity( ref );
	}
}
