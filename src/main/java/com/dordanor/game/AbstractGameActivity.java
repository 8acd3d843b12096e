/*
 * Base activity that titles its window with getGameName and then calls getStartMode with mode 0,
 * both during onCreate after the framework's own setup.
 */
package com.dordanor.game;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbstractGameActivity extends Activity {

	public abstract int getStartMode(int mode);

	protected abstract String getGameName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getGameName());
		getStartMode(0);
	}
}
