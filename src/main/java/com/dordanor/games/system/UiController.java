/*
 * Sets itself as the current screen with start, collects the engine's buttons in onSetup, lays
 * them out in prepare and redraws the balance texture whenever showCoins is called. Drawing goes
 * background, buttons, balance, then any other current screen on top, so overlays such as
 * AnimalManager cover the rest. Touches always go to every button, even while another screen is
 * shown.
 */
package com.dordanor.games.system;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.dordanor.game.engine.GameComponent;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.game.graphics.TextureRegion;
import com.dordanor.game.widget.GameButton;
import com.dordanor.games.FamilyFarmActivity;
import com.dordanor.games.GameFonts;
import com.dordanor.games.util.SaveData;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The cover screen: the background, the engine's buttons along the bottom and the coin balance.
 */
public class UiController extends GameComponent {
	private final List<GameButton> buttons = new ArrayList<GameButton>();

	public UiController(GameEngine engine, FamilyFarmActivity activity) {
		super(engine);
	}

	@Override
	public void onSetup() {
		// Runs from finishSetup, so every button must be added to the engine before then; only
		// GameButton components are kept, in add order.
		for (int i = 0; i < engine.getComponentCount(); i++) {
			if (engine.getComponent(i) instanceof GameButton) {
				buttons.add((GameButton) engine.getComponent(i));
			}
		}
	}

	/**
	 * Lays the buttons left to right from the bottom left corner in the order added, bottom-aligned,
	 * starting a row above when one is full, and draws the saved balance.
	 */
	public void prepare() {
		int sceneWidth = engine.getConfig().width;
		float x = 0;
		float rowBottom = engine.getConfig().height;
		float rowHeight = 0;
		for (GameButton button : buttons) {
			// x > 0 keeps a button wider than the scene from starting an empty row. Example on an
			// 800x480 scene: buttons of 300x80, 300x80 and 300x64 land at (0, 400), (300, 400)
			// and, as 900 > 800, at (0, 336) on the row above.
			if (x > 0 && x + button.frame.width > sceneWidth) {
				rowBottom -= rowHeight;
				x = 0;
				rowHeight = 0;
			}
			button.setPosition(x, rowBottom - button.frame.height);
			x += button.frame.width;
			rowHeight = Math.max(rowHeight, button.frame.height);
		}
		showCoins(SaveData.getCoins(engine));
	}

	/** Redraws the balance into scene 0's text buffer. */
	public void showCoins(int coins) {
		TextureRegion textBuffer = engine.getScene(0).getFrame(0).getRegion();
		Bitmap bitmap = textBuffer.getBitmap();
		// Clearing the whole bitmap removes the old number; the atlas must be loaded and mutable,
		// as Texture.load makes it.
		bitmap.eraseColor(Color.TRANSPARENT);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// An unregistered DEFAULT key gives null, which leaves the default typeface.
		paint.setTypeface(engine.getFonts().get(GameFonts.DEFAULT));
		paint.setTextSize(32);
		paint.setColor(Color.WHITE);
		// 16, 40 is the left end of the text's baseline, in bitmap pixels.
		new Canvas(bitmap).drawText(String.valueOf(coins), 16, 40, paint);
		// The new pixels reach GL on the region's next bind.
		textBuffer.invalidate();
	}

	public void start() {
		engine.setCurrentScreen(this);
	}

	@Override
	public void onTouch(float x, float y, MotionEvent event) {
		for (GameButton button : buttons) {
			button.onTouch(x, y, event);
		}
	}

	@Override
	public void draw(GL10 gl) {
		engine.getScene(12).getFrame(3).draw(gl, 0, 0);
		for (GameButton button : buttons) {
			button.draw(gl);
		}
		engine.getScene(0).getFrame(0).draw(gl, 0, 0);
		GameComponent screen = engine.getCurrentScreen();
		// Skipping itself avoids drawing the cover twice.
		if (screen != this) {
			screen.draw(gl);
		}
	}
}
