package com.ixnelor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * A billboard that copies its settings when acquired, so every particle owns its position and
 * movement.
 */
public class Particle {
	static Vector3 temp = new Vector3();

	public MovementPattern_Variables mpVars = new MovementPattern_Variables();
	ParticleSettings settings;
	public int steps, stepsAlive;
	public float timer, stepTimer, distance, size, growth, rotation;
	public float texVal;
	public boolean isSmoke;
	public float[] colorTint = new float[4];

	public Particle(ParticleSettings settings) {
		reset(settings);
	}

	public void reset(ParticleSettings settings) {
		this.settings = settings;
		mpVars.position.set(settings.mpVars.position);
		mpVars.circular_corePosition.set(settings.mpVars.circular_corePosition);
		mpVars.linear_direction.set(settings.mpVars.linear_direction);
		mpVars.linear_speed = settings.mpVars.linear_speed;
		steps = 0;
		stepsAlive = settings.stepsAlive;
		stepTimer = settings.stepTimer;
		timer = settings.timer;
		size = MathUtils.random(settings.minSize, settings.maxSize);
		growth = MathUtils.random(settings.minGrowth, settings.maxGrowth);
		texVal = settings.texVal;
		isSmoke = settings.isSmoke;
		System.arraycopy(settings.color, 0, colorTint, 0, 4);
	}

	public MovementPattern_Variables getVariables() {
		return mpVars;
	}

	public void setPosition(Vector3 position) {
		mpVars.position.set(position);
	}

	/**
	 * Moves, emits, grows and fades, then counts the step. Emitters run with the steps taken
	 * before this one, so an emitter fires on the first step and every emitFrequency steps after.
	 */
	public void step(ParticleSystem system) {
		if (settings.linearMovement) {
			mpVars.position.mulAdd(temp.set(mpVars.linear_direction).nor(), mpVars.linear_speed);
		}
		for (int i = 0; i < settings.emitters.size; i++) {
			EmitterPattern_Variables emitter = settings.emitters.get(i);
			EmitterPattern.updateEmitter(emitter.emitId, this, emitter, system);
		}
		size = Math.max(0, size + growth);
		float life = (float) steps / stepsAlive;
		colorTint[3] = settings.color[3] * (settings.fadeIn ? life : 1) * (settings.fadeOut ? 1 - life : 1);
		steps++;
	}
}
