/*
 * A component that keeps GameComponent's defaults: it stores button values and draws nothing.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;

public class PlayerState extends GameComponent {

	public PlayerState(GameEngine engine) {
		super(engine);
	}
}
