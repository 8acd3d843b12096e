/*
 * Acts as an overlay screen: showResult makes it current and remembers the screen it replaced,
 * UiController draws it over the cover, and Back restores that screen.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.games.util.ActionArgs;
import com.dordanor.games.util.result.ResultData;
import com.dordanor.games.util.result.RewardData;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a mission result over the screen before it until Back.
 */
public class AnimalManager extends GameComponent {
	private GameComponent previousScreen;

	public AnimalManager(WorldState worldState, GameEngine engine) {
		super(engine);
	}

	public void showResult(ActionArgs args, RewardData[] reward, ResultData saveData) {
		// Calling again while shown keeps the first remembered screen, so Back never returns to
		// this overlay itself.
		if (engine.getCurrentScreen() != this) {
			previousScreen = engine.getCurrentScreen();
			engine.setCurrentScreen(this);
		}
	}

	@Override
	public void draw(GL10 gl) {
		engine.getScene(1).getFrame(3).draw(gl, 0, 0);
	}

	@Override
	public boolean onBack() {
		if (engine.getCurrentScreen() != this) {
			return false;
		}
		// The restored screen can be null when none was current before.
		engine.setCurrentScreen(previousScreen);
		return true;
	}
}
