/*
 * A component built with the world state that keeps GameComponent's defaults: it stores button
 * values and draws nothing.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;

public class EffectSystem extends GameComponent {

	public EffectSystem(WorldState worldState, GameEngine engine) {
		super(engine);
	}
}
