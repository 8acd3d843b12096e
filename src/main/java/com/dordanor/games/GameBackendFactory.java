/*
 * Static holder: create releases any earlier backend before making a new one, so only one
 * SoundPool stays open.
 */
package com.dordanor.games;

import android.app.Activity;

import com.dordanor.game.sound.GameBackend;
import com.zinzingames.familyfarm.R;

/**
 * Keeps one backend at a time, with the game's raw sounds in resource order.
 */
public final class GameBackendFactory {
	private static GameBackend current;

	public static GameBackend create(Activity activity, boolean enabled) {
		release();
		// The click sound is the first raw id, so playSound(0) plays it.
		current = new GameBackend(activity, enabled, R.raw.click);
		return current;
	}

	public static void release() {
		if (current != null) {
			current.release();
			current = null;
		}
	}
}
