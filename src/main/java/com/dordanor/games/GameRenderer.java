/*
 * GL callbacks for the game surface: onSurfaceCreated sets fixed state for each new context,
 * onSurfaceChanged maps the config's scene onto the whole surface and tells the engine the real
 * size for touch mapping, and onDrawFrame draws the cover screen while the engine runs.
 */
package com.dordanor.games;

import android.opengl.GLSurfaceView;

import com.dordanor.game.GameConfig;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.games.system.UiController;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	private final GameEngine engine;
	private final GameConfig config;
	private final UiController uiController;

	public GameRenderer(GameEngine engine, GameConfig config, UiController uiController) {
		this.engine = engine;
		this.config = config;
		this.uiController = uiController;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
		gl.glClearColor(0, 0, 0, 1);
		// With depth testing off, drawing order alone decides what covers what.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Bitmaps are uploaded with premultiplied alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/** The scene keeps the config's size whatever the surface's; y grows downwards. */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Passing the height as bottom and 0 as top puts y 0 at the top. Example: a 1600x960
		// surface shows an 800x480 scene at twice its size.
		gl.glOrthof(0, config.width, config.height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		engine.setViewSize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The clear runs every frame, so a paused or unfocused engine shows black.
		if (engine.isRunning()) {
			uiController.draw(gl);
		}
	}
}
