/*
 * Stand-in for the in-app billing service's callback, which is not part of this project. The
 * stand-in never reports a purchase.
 */
package com.dordanor.billing.impl;

public interface BillingCallbacks {

	/** Called when billing reports that productId was bought. */
	void onPurchased(String productId);

	static void register(BillingCallbacks callbacks) {
	}
}
