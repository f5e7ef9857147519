/*
 * Holds the name, thumbnail and background views of one object cell, so a recycled cell skips
 * findViewById.
 */
package com.pelmebex.awttemplate.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ObjectViewHolder {
	protected TextView name;
	protected ImageView thumbnail;
	protected ImageView background;
}
