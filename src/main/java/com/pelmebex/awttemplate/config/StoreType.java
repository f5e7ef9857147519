/*
 * The three store kinds that a StoreInfo can name.
 */
package com.pelmebex.awttemplate.config;

public enum StoreType {
	PLAYSTORE, SAMSUNGAPPS, AMAZON
}
