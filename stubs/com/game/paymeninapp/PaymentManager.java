/*
 * Stand-in for the store payments library, which is not part of this project. The store answers
 * unpaid: nothing is ever bought through it, and it claims no activity result.
 */
package com.game.paymeninapp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class PaymentManager {
	/** The one-based coin pack of the purchase last asked for. */
	public static int selectedPack;

	public static void init(Activity activity) {
	}

	public static void purchase(String sku) {
		Log.i("PaymentManager", "Store stand-in: " + sku + " stays unpaid");
	}

	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static void release() {
	}
}
