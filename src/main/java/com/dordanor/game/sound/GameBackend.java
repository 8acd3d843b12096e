/*
 * Wraps a SoundPool of at most four streams on the music stream; each sound's index is its
 * position among the raw ids given to the constructor.
 */
package com.dordanor.game.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the game's short sounds, loaded in the order given, while enabled.
 */
public class GameBackend {
	private final SoundPool soundPool;
	private final int[] soundIds;
	private final boolean enabled;
	private float volume = 1f;

	public GameBackend(Context context, boolean enabled, int... rawIds) {
		this.enabled = enabled;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds = new int[rawIds.length];
		for (int i = 0; i < rawIds.length; i++) {
			soundIds[i] = soundPool.load(context, rawIds[i], 1);
		}
	}

	public void playSound(int index) {
		if (enabled) {
			// An index past the loaded sounds throws ArrayIndexOutOfBoundsException; the arguments
			// are left and right volume, priority 1, no loop and normal rate.
			soundPool.play(soundIds[index], volume, volume, 1, 0, 1f);
		}
	}

	public void setVolume(float volume) {
		// Applies only to sounds played later.
		this.volume = volume;
	}

	public void pause() {
		// autoPause and autoResume stop and restart every active stream together.
		soundPool.autoPause();
	}

	public void resume() {
		soundPool.autoResume();
	}

	public void release() {
		soundPool.release();
	}
}
