/*
 * Groups a scene's atlases and frames; load decodes each atlas bitmap from the assets, while the
 * GL upload waits for the first draw.
 */
package com.dordanor.game.engine;

import android.content.Context;

import com.dordanor.game.graphics.FrameSet;
import com.dordanor.game.graphics.TextureRegion;

/**
 * One scene's atlases and frames; id is its slot in the loader.
 */
public class SceneLayer {
	private final Context context;
	private final TextureRegion[] textures;
	private final FrameSet[] frames;

	public SceneLayer(Context context, int id, TextureRegion[] textures, FrameSet[] frames) {
		this.context = context;
		this.textures = textures;
		this.frames = frames;
	}

	public FrameSet getFrame(int index) {
		// An index past the frames array throws ArrayIndexOutOfBoundsException.
		return frames[index];
	}

	public void load() {
		for (TextureRegion texture : textures) {
			texture.texture.load(context.getAssets());
		}
	}
}
