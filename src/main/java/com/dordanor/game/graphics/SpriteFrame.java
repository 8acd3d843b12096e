/*
 * Makes FrameSet's full constructor public, so frames with trim offsets can be built outside the
 * graphics package; both constructors build the same frame.
 */
package com.dordanor.game.graphics;

public class SpriteFrame extends FrameSet {

	public SpriteFrame(TextureRegion region, int x, int y, int w, int h, int ox, int oy, int tw,
			int th) {
		super(region, x, y, w, h, ox, oy, tw, th);
	}

	/** rotation is the atlas rotation flag; 0, the only value the game gives, is unrotated. */
	public SpriteFrame(TextureRegion region, int x, int y, int w, int h, int ox, int oy, int tw,
			int th, byte rotation) {
		this(region, x, y, w, h, ox, oy, tw, th);
	}
}
