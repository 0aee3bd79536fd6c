/*
 * Abstract game state with enter, update and render hooks.
 */
package com.ixnelor;

public abstract class State {
	public abstract void enter();
	public abstract void update();
	public abstract void render();
}
