/*
 * Maps int keys to typefaces; an unregistered key returns null, and registering a key again
 * replaces its typeface.
 */
package com.dordanor.game.graphics;

import android.graphics.Typeface;
import android.util.SparseArray;

public class Fonts {
	private final SparseArray<Typeface> fonts = new SparseArray<Typeface>();

	public void register(int key, Typeface typeface) {
		fonts.put(key, typeface);
	}

	public Typeface get(int key) {
		return fonts.get(key);
	}
}
