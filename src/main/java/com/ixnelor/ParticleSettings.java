package com.ixnelor;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Named settings that particles copy when they are acquired. A name seen for the first time
 * registers new settings with default values.
 */
public class ParticleSettings {
	static ObjectMap<String, ParticleSettings> registry = new ObjectMap<String, ParticleSettings>();

	MovementPattern_Variables mpVars = new MovementPattern_Variables();
	Array<EmitterPattern_Variables> emitters = new Array<EmitterPattern_Variables>();
	float[] color = { 1, 1, 1, 1 };
	int stepsAlive;
	float stepTimer;
	public float timer;
	int texVal;
	float minSize, minGrowth, maxSize, maxGrowth;
	boolean linearMovement, fadeIn, fadeOut, isSmoke;

	public static ParticleSettings AcquireParticleSettings(String name) {
		ParticleSettings settings = registry.get(name);
		if (settings == null) {
			settings = new ParticleSettings();
			registry.put(name, settings);
		}
		return settings;
	}

	public void setPosition(float x, float y, float z) {
		mpVars.position.set(x, y, z);
	}

	/**
	 * The cell of the texture atlas the particle is drawn with.
	 */
	public void set(int texVal) {
		this.texVal = texVal;
	}

	public void setColor(float r, float g, float b, float a) {
		color = new float[] { r, g, b, a };
	}

	/**
	 * A particle dies after stepsAlive steps and takes one step per stepTimer units of time.
	 */
	public void setSteps(int stepsAlive, float stepTimer) {
		this.stepsAlive = stepsAlive;
		this.stepTimer = stepTimer;
	}

	public void setLinearMovement() {
		linearMovement = true;
	}

	/**
	 * Moves along (dx, dy, dz) at speed per step; the length of the direction does not count.
	 */
	public void setLinearMovementParameters(float dx, float dy, float dz, float speed) {
		mpVars.linear_direction.set(dx, dy, dz);
		mpVars.linear_speed = speed;
	}

	/**
	 * Each particle starts at a random size from minSize to maxSize and grows by a random amount
	 * from minGrowth to maxGrowth per step.
	 */
	public void setSizeProperties(float minSize, float minGrowth, float maxSize, float maxGrowth) {
		this.minSize = minSize;
		this.minGrowth = minGrowth;
		this.maxSize = maxSize;
		this.maxGrowth = maxGrowth;
	}

	/**
	 * Fading in raises the alpha over the particle's life, fading out lowers it.
	 */
	public void setFade(boolean fadeIn, boolean fadeOut) {
		this.fadeIn = fadeIn;
		this.fadeOut = fadeOut;
	}
}
