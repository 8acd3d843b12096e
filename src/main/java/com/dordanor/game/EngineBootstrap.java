/*
 * Measures boot time: begin records the uptime and finish logs the milliseconds since then;
 * without begin, finish logs the whole uptime.
 */
package com.dordanor.game;

import android.os.SystemClock;
import android.util.Log;

public class EngineBootstrap {
	/**
	 * Set by AppInit.init.
	 */
	public static EngineBootstrap instance;
	private long startTime;

	public void begin() {
		startTime = SystemClock.uptimeMillis();
	}

	public void finish() {
		Log.i("EngineBootstrap", "Boot took " + (SystemClock.uptimeMillis() - startTime) + " ms");
	}
}
