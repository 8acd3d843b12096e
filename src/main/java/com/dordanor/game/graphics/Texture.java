/*
 * Holds one asset path and, after load, its decoded bitmap; getBitmap returns null until then.
 */
package com.dordanor.game.graphics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
	private final String path;
	private Bitmap bitmap;

	public Texture(String path) {
		this.path = path;
	}

	/** Decodes the asset into a mutable bitmap; a missing asset throws. */
	public void load(AssetManager assets) {
		try (InputStream in = assets.open(path)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Mutable so that a Canvas can draw into it, as UiController does for the coin text.
			options.inMutable = true;
			// decodeStream returns null for data it cannot decode, leaving the bitmap null without
			// an exception.
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load texture " + path, e);
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
