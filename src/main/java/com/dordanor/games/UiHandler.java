/*
 * Bridges messages posted to this handler to the activity's own handleMessage.
 */
package com.dordanor.games;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Hands each message to the activity on the main thread, without keeping the activity alive.
 */
public class UiHandler extends Handler {
	private final WeakReference<FamilyFarmActivity> activity;

	public UiHandler(FamilyFarmActivity activity) {
		// The main looper makes handleMessage run on the main thread, whichever thread built or
		// posts to this handler.
		super(Looper.getMainLooper());
		this.activity = new WeakReference<FamilyFarmActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		FamilyFarmActivity target = activity.get();
		// Messages that arrive after the activity is collected are dropped.
		if (target != null) {
			target.handleMessage(msg);
		}
	}
}
