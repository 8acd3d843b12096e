/*
 * Stand-in for the ads library, which is not part of this project. It shows no ad; it only
 * counts the key presses it is told of.
 */
package com.zinzingames.ads;

import android.app.Activity;

public final class AdsManager {
	public static int keysPressed;

	public static void init(Activity activity) {
	}

	public static void setGameCode(String code) {
	}

	public static void onKeyPressed() {
		keysPressed++;
	}
}
