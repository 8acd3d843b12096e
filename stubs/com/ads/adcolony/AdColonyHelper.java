/*
 * Stand-in for the video ads library, which is not part of this project. It shows no ad.
 */
package com.ads.adcolony;

import android.app.Activity;

public final class AdColonyHelper {

	public static void configure(Activity activity) {
	}
}
