/*
 * Holds the ImageView of one recycled cell, looked up once and stored as the cell's tag by
 * LanguageSelectorAdapter, along with the adapter that created it.
 */
package com.pelmebex.languageselector;

import android.widget.ImageView;

final class ViewHolder {

    final LanguageSelectorAdapter adapter;
    ImageView imageView;

    ViewHolder(LanguageSelectorAdapter adapter) {
        this.adapter = adapter;
    }
}
