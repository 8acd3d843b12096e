/*
 * A component that keeps GameComponent's defaults: it stores button values and draws nothing.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;

public class MissionSystem extends GameComponent {

	public MissionSystem(GameEngine engine) {
		super(engine);
	}
}
