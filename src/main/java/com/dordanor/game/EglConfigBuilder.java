/*
 * Chooses the EGL config for a GLSurfaceView from a list of fallback specs, each a minimum red,
 * green, blue and depth size. Specs must be added before the view asks for a config, since
 * chooseConfig reads the list at that moment.
 */
package com.dordanor.game;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Tries the added specs in order and takes the first config that EGL finds for one of them.
 */
public class EglConfigBuilder implements GLSurfaceView.EGLConfigChooser {
	/**
	 * Each entry is an EGL attribute list of key, value pairs ending with EGL_NONE.
	 */
	private final List<int[]> specs = new ArrayList<int[]>();

	public void addConfig(int red, int green, int blue, int depth) {
		specs.add(new int[] { EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE, green,
				EGL10.EGL_BLUE_SIZE, blue, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_NONE });
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		for (int[] spec : specs) {
			// eglChooseConfig can succeed yet match nothing, so a zero count moves on to the next
			// spec.
			if (egl.eglChooseConfig(display, spec, configs, 1, count) && count[0] > 0) {
				return configs[0];
			}
		}
		// Also reached when no spec was ever added.
		throw new IllegalArgumentException("No EGL config matches any spec");
	}
}
