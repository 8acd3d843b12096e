/*
 * Component that pushes the saved coin balance to the cover screen through its UiController.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.games.util.SaveData;

public class FarmSystem extends GameComponent {
	private final UiController uiController;

	public FarmSystem(WorldState worldState, GameEngine engine, UiController uiController) {
		super(engine);
		this.uiController = uiController;
	}

	/** Shows the saved coin balance. */
	public void refresh() {
		// The balance is read from preferences on each call, so it shows the last value
		// SaveData.setCoins stored.
		uiController.showCoins(SaveData.getCoins(engine));
	}
}
