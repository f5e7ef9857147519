/*
 * Texts, background asset path and two colours that the Disclaimer screen reads from
 * AppState.disclaimer.
 */
package com.pelmebex.awttemplate.config;

public final class DisclaimerStyle {
	public String header;
	public String text;
	public String background;
	public int headerColor;
	public int textColor;

}
