/*
 * Lists six alignment constants; the enum carries no fields or behaviour.
 */
package com.dordanor.games.util;

public enum ViewAlignment {
	LT, RT, RB, LB, CT, CB
}
