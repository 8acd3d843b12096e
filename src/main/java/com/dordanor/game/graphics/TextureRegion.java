/*
 * Pairs a Texture with the atlas size that frame coordinates are divided by, and owns its GL
 * texture id. bind issues GL calls, so it must run where a GL context is current.
 */
package com.dordanor.game.graphics;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * An atlas at the size the code gives. Its bitmap is uploaded on first use and again after
 * invalidate().
 */
public class TextureRegion {
	public final Texture texture;
	public final int width;
	public final int height;
	/**
	 * The GL context that the id belongs to; a different context means the id is stale.
	 */
	private GL10 context;
	private int textureId;
	private volatile boolean uploaded;

	public TextureRegion(Texture texture, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public Bitmap getBitmap() {
		return texture.getBitmap();
	}

	public void bind(GL10 gl) {
		if (gl != context) {
			// A new GL context, after the surface was lost, holds none of the old textures.
			context = gl;
			textureId = 0;
			uploaded = false;
		}
		// glGenTextures never returns the name 0, so zero marks that no id exists yet.
		if (textureId == 0) {
			int[] ids = new int[1];
			gl.glGenTextures(1, ids, 0);
			textureId = ids[0];
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		// The texture must be loaded by now, since its bitmap is uploaded here; later edits to the
		// bitmap show only after invalidate.
		if (!uploaded) {
			uploaded = true;
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, getBitmap(), 0);
		}
	}

	public void invalidate() {
		// Keeps the id, so the next bind uploads the current bitmap into the same texture.
		uploaded = false;
	}
}
