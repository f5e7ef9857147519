/*
 * Plain record for one listed app; featured and hidden start as false.
 */
package com.pelmebex.util;

public final class MoreAppInfo {

	public String title;

	public String link;

	public Boolean featured = false;

	public Boolean hidden = false;

}
