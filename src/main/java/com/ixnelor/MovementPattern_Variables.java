/*
 * Position and movement values that a particle copies from its settings on each reset.
 */
package com.ixnelor;

import com.badlogic.gdx.math.Vector3;

public class MovementPattern_Variables {

	public Vector3 position = new Vector3();
	public Vector3 circular_corePosition = new Vector3();
	public Vector3 linear_direction = new Vector3();
	public float linear_speed;
}
