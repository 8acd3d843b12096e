/*
 * Startup hook: init replaces any earlier EngineBootstrap.instance with a new timer whose begin
 * has not yet run.
 */
package com.dordanor.games.util;

import com.dordanor.game.EngineBootstrap;

public final class AppInit {

	/** Creates the boot timer of this launch. */
	public static void init() {
		EngineBootstrap.instance = new EngineBootstrap();
	}
}
