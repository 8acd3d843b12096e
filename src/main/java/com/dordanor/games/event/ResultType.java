/*
 * Declares two constants, Finish then Cancel, in that ordinal order.
 */
package com.dordanor.games.event;

public enum ResultType {
	Finish, Cancel
}
