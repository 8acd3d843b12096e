/*
 * Carries no data; AnimalManager.showResult takes one as its first argument.
 */
package com.dordanor.games.util;

public class ActionArgs {
}
