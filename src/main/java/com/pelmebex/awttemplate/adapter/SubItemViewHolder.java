/*
 * Keeps the three views of one sub-item cell, stored as the cell's tag so recycled cells skip
 * lookups.
 */
package com.pelmebex.awttemplate.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SubItemViewHolder {
	protected TextView name;
	protected ImageView thumbnail;
	protected ImageView background;
}
