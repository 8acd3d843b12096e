/*
 * Central hub of the game: it keeps the components in the order added, the current screen, the
 * fonts, the config and the loader. Setup runs addComponent for every part, then finishSetup, so
 * that components that scan the list, such as UiController, see all of them. Drawing is gated by
 * isRunning, which needs both resume and window focus, and touches are mapped from view pixels to
 * scene units using the size the renderer reports. The volatile fields make writes from other
 * threads visible to the GL thread, where GameRenderer reads isRunning and the current screen.
 */
package com.dordanor.game.engine;

import android.app.Activity;
import android.os.Handler;

import com.dordanor.game.GameConfig;
import com.dordanor.game.graphics.Fonts;

import java.util.ArrayList;
import java.util.List;

public class GameEngine {
	private final Activity activity;
	private final GameConfig config;
	private final ResourceLoader loader;
	private final List<GameComponent> components = new ArrayList<GameComponent>();
	private final Fonts fonts = new Fonts();
	private volatile GameComponent currentScreen;
	private volatile boolean paused;
	/**
	 * Starts false, so nothing is drawn until setHasFocus(true) is called.
	 */
	private volatile boolean hasFocus;
	private float viewWidth;
	private float viewHeight;

	public GameEngine(Activity activity, Handler handler, GameListener listener, GameConfig config,
			ResourceLoader loader) {
		this.activity = activity;
		this.config = config;
		this.loader = loader;
		// One view pixel is one scene unit until the surface reports its size.
		viewWidth = config.width;
		viewHeight = config.height;
	}

	public void addComponent(GameComponent component) {
		components.add(component);
	}

	/** index is the position in the order the components were added. */
	public GameComponent getComponent(int index) {
		// An index outside 0 to getComponentCount() - 1 throws IndexOutOfBoundsException.
		return components.get(index);
	}

	public int getComponentCount() {
		return components.size();
	}

	/**
	 * Components added after this call never get onSetup.
	 */
	public void finishSetup() {
		for (GameComponent component : components) {
			component.onSetup();
		}
	}

	public void load() {
		loader.load();
	}

	public Fonts getFonts() {
		return fonts;
	}

	public SceneLayer getScene(int id) {
		return loader.getScene(id);
	}

	public GameConfig getConfig() {
		return config;
	}

	public GameComponent getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(GameComponent screen) {
		currentScreen = screen;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void setHasFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	public boolean isRunning() {
		return !paused && hasFocus;
	}

	public void setViewSize(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}

	public float toSceneX(float x) {
		// Example: an 800-wide scene on a 1600-pixel view maps x 400 to 400 * 800 / 1600 = 200. A
		// zero view size gives an infinite or NaN result, since float division does not throw.
		return x * config.width / viewWidth;
	}

	public float toSceneY(float y) {
		return y * config.height / viewHeight;
	}

	/** Asks the components from the last added to the first; the first that takes Back consumes it. */
	public boolean consumesBack() {
		for (int i = components.size() - 1; i >= 0; i--) {
			if (components.get(i).onBack()) {
				return true;
			}
		}
		return false;
	}

	public Activity getActivity() {
		return activity;
	}
}
