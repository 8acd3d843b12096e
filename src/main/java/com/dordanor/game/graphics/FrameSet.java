/*
 * Precomputes a frame's quad and texture coordinates once, so that drawing only binds the atlas,
 * translates and issues one strip of four vertices.
 */
package com.dordanor.game.graphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A frame of an atlas, w x h in the scene. Its trimmed tw x th part sits at ox, oy inside it and
 * lies in the atlas at (x + ox, y + oy).
 */
public class FrameSet {
	private final TextureRegion region;
	public final int width;
	public final int height;
	private final FloatBuffer vertices;
	private final FloatBuffer texCoords;

	/** A frame covering the whole region. */
	public FrameSet(TextureRegion region) {
		this(region, 0, 0, region.width, region.height, 0, 0, region.width, region.height);
	}

	protected FrameSet(TextureRegion region, int x, int y, int w, int h, int ox, int oy,
			int tw, int th) {
		this.region = region;
		this.width = w;
		this.height = h;
		// Vertices are in scene units relative to the frame's corner, so the trimmed part is drawn
		// offset by ox, oy and the empty margins are not drawn.
		vertices = quad(ox, oy, ox + tw, oy + th);
		// Example: on a 256x256 region with x 10, y 20, ox 4, oy 2, tw 56 and th 60, the
		// coordinates run from 14/256, 22/256 to 70/256, 82/256; the divisors come from the
		// region's width and height, not the bitmap's.
		texCoords = quad((float) (x + ox) / region.width, (float) (y + oy) / region.height,
				(float) (x + ox + tw) / region.width, (float) (y + oy + th) / region.height);
	}

	private static FloatBuffer quad(float left, float top, float right, float bottom) {
		// GL reads vertex arrays straight from memory, so the buffer is direct and in native byte
		// order; position 0 makes GL start at the first float.
		FloatBuffer buffer = ByteBuffer.allocateDirect(8 * Float.BYTES).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		// The order left-top, left-bottom, right-top, right-bottom forms the two triangles of a
		// strip.
		buffer.put(new float[] { left, top, left, bottom, right, top, right, bottom });
		buffer.position(0);
		return buffer;
	}

	public TextureRegion getRegion() {
		return region;
	}

	/** Draws the frame with its top left corner at scene position x, y. */
	public void draw(GL10 gl, float x, float y) {
		region.bind(gl);
		// Push and pop keep the translation from adding up across draws; both client arrays must
		// be enabled, as GameRenderer does.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
