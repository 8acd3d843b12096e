/*
 * An empty class with no fields, constructors or methods.
 */
package com.dordanor.games.util.result;

public class ResultData {
}
