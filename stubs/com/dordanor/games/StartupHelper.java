/*
 * Stand-in for the start-up ad service, which is not part of this project. It shows no ad.
 */
package com.dordanor.games;

public final class StartupHelper {

	public static void init() {
	}
}
