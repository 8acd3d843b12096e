/*
 * Holds scenes by slot id; setScenes must run before getScene or load, and load loads every scene
 * in array order.
 */
package com.dordanor.game.engine;

public class ResourceLoader {
	private SceneLayer[] scenes;

	public void setScenes(SceneLayer[] scenes) {
		this.scenes = scenes;
	}

	public SceneLayer getScene(int id) {
		return scenes[id];
	}

	public void load() {
		for (SceneLayer scene : scenes) {
			scene.load();
		}
	}
}
