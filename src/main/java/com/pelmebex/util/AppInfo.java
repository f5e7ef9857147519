/*
 * One more-apps entry, filled by MoreappsDialog from the JSON fields name, icon and pname.
 */
package com.pelmebex.util;

final class AppInfo	{
	public String name;
	public String icon;
	public String pname;
}
