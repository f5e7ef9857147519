/*
 * Plain holder of three public strings, title, packageName and icon, with no behaviour of its own.
 */
package com.pelmebex.awttemplate;

final class TextTriple {

	public String title;
	public String packageName;
	public String icon;

}
