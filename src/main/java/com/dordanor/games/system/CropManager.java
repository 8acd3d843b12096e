/*
 * A component built with the engine and the activity that keeps GameComponent's defaults.
 */
package com.dordanor.games.system;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.games.FamilyFarmActivity;

public class CropManager extends GameComponent {

	public CropManager(GameEngine engine, FamilyFarmActivity activity) {
		super(engine);
	}
}
