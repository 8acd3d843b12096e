/*
 * Fixes the scene size for the whole game; both fields are final, so another orientation needs a
 * new config.
 */
package com.dordanor.game;

/**
 * The scene size that frames are drawn in: 800x480 in landscape (orientation 0), 480x800
 * otherwise.
 */
public class GameConfig {
	public final int width;
	public final int height;

	public GameConfig(byte orientation) {
		// Any non-zero orientation gives the portrait size.
		if (orientation == 0) {
			width = 800;
			height = 480;
		} else {
			width = 480;
			height = 800;
		}
	}
}
