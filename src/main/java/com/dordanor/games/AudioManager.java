/*
 * Owns one MediaPlayer for its whole life; prepared guards play and pause, so they never reach a
 * player that failed to open a track or was released.
 */
package com.dordanor.games;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one background track from the assets, looping.
 */
public class AudioManager {
	private final Context context;
	private final MediaPlayer player = new MediaPlayer();
	private boolean prepared;
	private float volume = 1f;

	public AudioManager(Context context) {
		this.context = context;
	}

	public void playTrack(String name) {
		// reset stops any previous track and returns the player to the idle state that
		// setDataSource needs.
		player.reset();
		prepared = false;
		try {
			try (AssetFileDescriptor track = context.getAssets().openFd(name)) {
				player.setDataSource(track.getFileDescriptor(), track.getStartOffset(),
						track.getLength());
			}
			player.setLooping(true);
			// The stored volume is applied, so a new track starts at the last level set.
			player.setVolume(volume, volume);
			// prepare blocks until the track is ready; if it or opening the asset fails, prepared
			// stays false.
			player.prepare();
			prepared = true;
			player.start();
		} catch (IOException e) {
			Log.w("AudioManager", "Cannot play " + name, e);
		}
	}

	public void play() {
		if (prepared && !player.isPlaying()) {
			player.start();
		}
	}

	public void pause() {
		if (prepared && player.isPlaying()) {
			player.pause();
		}
	}

	public void setVolume(float volume) {
		this.volume = volume;
		player.setVolume(volume, volume);
	}

	public void release() {
		prepared = false;
		// After release the player cannot be used again; prepared false makes play and pause do
		// nothing.
		player.release();
	}
}
