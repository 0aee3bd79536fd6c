/*
 * Builds a ramp transform by chaining translate, rotate and scale onto one matrix, and tests
 * points by carrying them into the ramp's local space.
 */
package com.ixnelor;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class Ramp {

	public Vector3 position, scale;
	public Matrix4 modelMatrix;
	
	public Ramp() {
		position = new Vector3();
		scale = new Vector3();
		modelMatrix = new Matrix4();
		modelMatrix.idt();
	}
	
	public Ramp setPosition(float x, float y, float z) {
		position.set(x, y, z);
		// Transforms accumulate on modelMatrix, so a second call moves the ramp further rather
		// than replacing the position, and call order decides the result.
		modelMatrix.translate(x, y, z);
		return this;
	}
	
	public Ramp rotate(float angle) {
		modelMatrix.rotate(0, 0, 1, angle);
		return this;
	}
	
	public Ramp scale(float sx, float sy, float sz) {
		scale.set(sx, sy, sz);
		modelMatrix.scale(sx, sy, sz);
		return this;
	}
	
	public boolean contains(Vector3 point) {
		Vector3 temp = StaticVariables.tempVec3;
		Matrix4 tempMatrix = StaticVariables.tempMatrix;
		// Working on a copy leaves the caller's vector unchanged; the scratch vector and matrix
		// are shared statics.
		temp.set(point);
		
		// bring the point into the ramp's local space and test against the unit cube
		tempMatrix.set(modelMatrix);
		// The inverse undoes scale, rotation and translation in one multiply.
		tempMatrix.inv();
		temp.mul(tempMatrix);
		return Pipe.cubeBounds.contains(temp);
	}
	
	
}
