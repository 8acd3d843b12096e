/*
 * Constant holder; UiController looks up the coin typeface with DEFAULT.
 */
package com.dordanor.games;

public final class GameFonts {
	/** The key of the font that the activity registers. */
	public static final int DEFAULT = 0;
}
