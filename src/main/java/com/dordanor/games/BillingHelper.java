/*
 * onPurchased may be called on any thread; posting moves the coin grant and the refresh to the
 * handler's thread.
 */
package com.dordanor.games;

import android.os.Handler;

import com.dordanor.billing.impl.BillingCallbacks;

/**
 * Pays out a bought product on the given handler's thread.
 */
public class BillingHelper implements BillingCallbacks {
	private final FamilyFarmActivity activity;
	private final Handler handler;

	public BillingHelper(FamilyFarmActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onPurchased(final String productId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Coins are granted before the refresh, so the refreshed view includes them.
				activity.grantProductCoins(productId);
				activity.refreshFarm();
			}
		});
	}
}
