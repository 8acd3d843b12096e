/*
 * Base type for everything the engine holds; subclasses override only the hooks they need.
 */
package com.dordanor.game.engine;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * A part of the game that the engine holds: a system, a button or a screen. state 0 is idle.
 */
public abstract class GameComponent {
	protected final GameEngine engine;
	public int state;

	public GameComponent(GameEngine engine) {
		this.engine = engine;
	}

	public void onButton(int value) {
		// Default button handling stores the value, so a press switches the component's state.
		state = value;
	}

	public void onSetup() {
	}

	public void onTouch(float x, float y, MotionEvent event) {
	}

	/**
	 * false means Back was not taken, and GameEngine.consumesBack goes on to the next component.
	 */
	public boolean onBack() {
		return false;
	}

	public void draw(GL10 gl) {
	}
}
