/*
 * Caches one grid cell's icon and name views so recycled cells skip view lookups.
 */
package com.pelmebex.util;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
	ImageView iconView;
	TextView nameView;
	final MoreappsDialog dialog;

	AppViewHolder(MoreappsDialog dialog) {
		this.dialog = dialog;
	}
}
