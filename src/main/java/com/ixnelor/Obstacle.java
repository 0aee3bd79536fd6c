package com.ixnelor;

/**
 * A cube: placed, turned and tested like a Ramp, with each step returning the Obstacle.
 */
public class Obstacle extends Ramp {

	@Override
	public Obstacle setPosition(float x, float y, float z) {
		super.setPosition(x, y, z);
		return this;
	}

	@Override
	public Obstacle rotate(float angle) {
		super.rotate(angle);
		return this;
	}

	@Override
	public Obstacle scale(float sx, float sy, float sz) {
		super.scale(sx, sy, sz);
		return this;
	}
}
