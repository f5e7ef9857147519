/*
 * Store listing texts plus ad, tracking, zone, product and licence identifiers, with a StoreType
 * naming the store.
 */
package com.pelmebex.awttemplate.config;

public final class StoreInfo {
	public String title;
	public String description;
	public String url;
	public String content;
	public String version;
	public StoreType storeType;
	public String adUnitId;
	public String trackingId;
	public String zoneId;
	public String productId;
	public String licenceKey;
}
