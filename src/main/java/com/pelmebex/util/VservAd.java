/*
 * Value object for one fetched ad: either an image held as a Drawable or plain text, plus the
 * action string taken from the response.
 */
package com.pelmebex.util;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public final class VservAd implements Serializable {

    /**
     * When VservAdClient builds the ad, a true value comes with a drawable and null text. A false
     * value comes with text and a null drawable.
     */
    private boolean image;

    private String text;

    private Drawable drawable;

    /**
     * Holds the data string of the first entry in the response's action array.
     */
    private String action;


    public VservAd(boolean image, String text, Drawable drawable, String action) {
        this.image = image;
        this.text = text;
        this.drawable = drawable;
        this.action = action;
    }

    public final boolean isImage() {
        return this.image;
    }

    public final String getText() {
        return this.text;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final String getAction() {
        return this.action;
    }


}
