package com.i428.sylefen.core;

/**
 * Fixed values shared by the offline game.
 */
public class Defaults {

	/** Name given to anonymous seats (blank records and saved seats without a name). */
	public static final String nickname = "玩家";
}
