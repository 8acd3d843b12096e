/*
 * A component built with the world state that keeps GameComponent's defaults: it stores button
 * values, draws nothing and leaves Back to others.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;

public class ActorSystem extends GameComponent {

	public ActorSystem(WorldState worldState, GameEngine engine) {
		super(engine);
	}
}
