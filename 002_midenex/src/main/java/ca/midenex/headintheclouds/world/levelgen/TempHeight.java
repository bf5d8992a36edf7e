/*
 * Holds one global mutable integer height that starts at zero.
 */
package ca.midenex.headintheclouds.world.levelgen;

public class TempHeight {
	public static int height = 0;
}
