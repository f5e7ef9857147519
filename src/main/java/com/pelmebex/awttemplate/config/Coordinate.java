/*
 * One serializable polygon point, with integer x and y positions and a hidden flag.
 */
package com.pelmebex.awttemplate.config;

import java.io.Serializable;

public final class Coordinate implements Serializable{
	public int xPos;
	public int yPos;
	public boolean hidden;
}
