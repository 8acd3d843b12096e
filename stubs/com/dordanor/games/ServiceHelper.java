/*
 * Stand-in for the game-services sign-in, which is not part of this project. It signs nobody in.
 */
package com.dordanor.games;

import android.app.Activity;

public final class ServiceHelper {

	public static void start(Activity activity) {
	}
}
