/*
 * Declares no methods; GameEngine's constructor takes one as a parameter.
 */
package com.dordanor.game.engine;

public interface GameListener {
}
