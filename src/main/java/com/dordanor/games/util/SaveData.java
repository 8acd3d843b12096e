/*
 * Static accessors for the saved coins, purchase flag and sound setting, all read and written
 * through the engine's activity.
 */
package com.dordanor.games.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dordanor.game.engine.GameEngine;

/**
 * The saved game, in the activity's default preferences.
 */
public final class SaveData {

	private static SharedPreferences preferences(GameEngine engine) {
		return PreferenceManager.getDefaultSharedPreferences(engine.getActivity());
	}

	public static int getCoins(GameEngine engine) {
		// A game with no saved coins reads 0.
		return preferences(engine).getInt("COINS", 0);
	}

	public static void setCoins(GameEngine engine, int coins) {
		// commit writes synchronously before returning.
		preferences(engine).edit().putInt("COINS", coins).commit();
	}

	public static void markPurchased(GameEngine engine) {
		preferences(engine).edit().putBoolean("PURCHASED", true).commit();
	}

	public static boolean isSoundEnabled(GameEngine engine) {
		// Sound stays on until a false value is stored.
		return preferences(engine).getBoolean("SOUND_ENABLED", true);
	}
}
