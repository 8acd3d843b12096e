/*
 * Makes an unloaded Texture for an asset path; loading happens later through SceneLayer.load.
 */
package com.dordanor.game.graphics;

public final class TextureFactory {

	public static Texture load(String path) {
		return new Texture(path);
	}
}
