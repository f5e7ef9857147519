/*
 * Holds the icon and title views of one inflated grid cell, so recycled cells skip the view
 * lookups.
 */
package com.pelmebex.awttemplate;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
	final MoreLanguageApps apps;
	
	ImageView icon;
	TextView title;
	AppViewHolder(MoreLanguageApps apps) {
		this.apps = apps;
	}
}
