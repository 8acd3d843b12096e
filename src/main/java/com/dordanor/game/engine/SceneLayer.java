package com.dordanor.game.engine;

import android.content.Context;

import com.dordanor.game.graphics.FrameSet;
import com.dordanor.game.graphics.TextureRegion;

public class SceneLayer {
	private final Context context;
	private final int id;
	private final TextureRegion[] textures;
	private final FrameSet[] frames;

	public SceneLayer(Context context, int id, TextureRegion[] textures, FrameSet[] frames) {
		this.context = context;
		this.id = id;
		this.textures = textures;
		this.frames = frames;
	}

	public FrameSet getFrame(int index) {
		return frames[index];
	}

	public void load() {
		for (TextureRegion texture : textures) {
			texture.texture.load(context.getAssets());
		}
	}
}
