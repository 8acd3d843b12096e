/*
 * Tracks whether the farm is open through state: a button value opens it and turns music on, Back
 * closes it and turns music off, and pause closes it without touching the music.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.game.engine.ResourceLoader;
import com.dordanor.games.FamilyFarmActivity;

/**
 * The farm world: active while state is not 0, with the game track playing.
 */
public class WorldState extends GameComponent {
	private final FamilyFarmActivity activity;

	public WorldState(GameEngine engine, PlayerState playerState, FamilyFarmActivity activity,
			ResourceLoader loader, UiController uiController) {
		super(engine);
		this.activity = activity;
	}

	public boolean isActive() {
		return state != 0;
	}

	@Override
	public void onButton(int value) {
		// A value of 0 leaves the world inactive, yet music is still turned on.
		super.onButton(value);
		activity.setMusicOn(true);
	}

	public void pause() {
		state = 0;
	}

	@Override
	public boolean onBack() {
		if (!isActive()) {
			// false lets Back reach other components while the world is closed.
			return false;
		}
		state = 0;
		activity.setMusicOn(false);
		return true;
	}
}
