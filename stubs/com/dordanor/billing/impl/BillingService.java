/*
 * Stand-in for the in-app billing service, which is not part of this project. Billing is never
 * supported here, so nothing is bought through it.
 */
package com.dordanor.billing.impl;

import android.content.Context;

public class BillingService {

	public void init(Context context) {
	}

	public boolean isSupported() {
		return false;
	}
}
