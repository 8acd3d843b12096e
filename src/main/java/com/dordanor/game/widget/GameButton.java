/*
 * Takes touches in scene units and passes the attached values to their targets in attach order;
 * UiController gathers the buttons, places them and forwards touches and drawing to them.
 */
package com.dordanor.game.widget;

import android.view.MotionEvent;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.game.graphics.FrameSet;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows frame id of scene 2, the always-shown scene. A press (touch released on the frame) calls
 * onButton with each attached value.
 */
public class GameButton extends GameComponent {
	public final FrameSet frame;
	private final List<GameComponent> targets = new ArrayList<GameComponent>();
	private final List<Integer> values = new ArrayList<Integer>();
	private float x;
	private float y;

	public GameButton(int id, GameEngine engine) {
		super(engine);
		frame = engine.getScene(2).getFrame(id);
	}

	public void attach(GameComponent target, int value) {
		// targets and values stay parallel lists; attaching one target twice calls it twice per
		// press.
		targets.add(target);
		values.add(value);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void onTouch(float touchX, float touchY, MotionEvent event) {
		// Only the release is checked, so a touch that went down elsewhere and lifts on the frame
		// still counts. The hit box is half-open: a 100-wide button at x 0 takes x 99.5 but not
		// 100.
		if (event.getAction() == MotionEvent.ACTION_UP && touchX >= x && touchX < x + frame.width
				&& touchY >= y && touchY < y + frame.height) {
			for (int i = 0; i < targets.size(); i++) {
				targets.get(i).onButton(values.get(i));
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		frame.draw(gl, x, y);
	}
}
