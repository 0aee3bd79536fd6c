/*
 * Spawns child particles from an emitting particle according to a pattern id. updateEmitter routes
 * to one of three patterns. Each pattern emits on steps that are multiples of emitFrequency,
 * builds a particle from the named settings at the emitter's position and hands it to the system.
 * Ids other than the three constants emit nothing.
 */
package com.ixnelor;

import com.badlogic.gdx.math.MathUtils;

public class EmitterPattern {
	public static final int SIMPLE_TRAIL = 0;
	public static final int RANDOM_TRAIL = 1;
	public static final int SUCK = 2;

	public static void updateEmitter(int emitId, Particle self, EmitterPattern_Variables emitVar, ParticleSystem system) {
		if(emitId == SIMPLE_TRAIL) {
			updateStillTrail(self, emitVar, system);
		} else
		if(emitId == RANDOM_TRAIL) {
			updateRandomTrail(self, emitVar, system);
		} else
		if(emitId == SUCK) {
			updateSuck(self, emitVar, system);
		}
	}
	
	private static void updateRandomTrail(Particle self, EmitterPattern_Variables emitVar, ParticleSystem system) {
		if(self.steps % emitVar.emitFrequency == 0) {
			Particle p = ParticleSystem.acquireParticle(ParticleSettings.AcquireParticleSettings(emitVar.settings));
			p.setPosition(self.getVariables().position);
			p.getVariables().circular_corePosition.set(self.getVariables().position);
			// Each spawn is jittered by an independent random offset per axis within the
			// configured ranges, while its circular core stays at the emitter.
			p.getVariables().position.add(MathUtils.random(emitVar.random_minX,emitVar.random_maxX), MathUtils.random(emitVar.random_minY,emitVar.random_maxY), MathUtils.random(emitVar.random_minZ,emitVar.random_maxZ));
			system.addParticle(p);
		}
	}
	
	public static void updateStillTrail(Particle self, EmitterPattern_Variables emitVar, ParticleSystem system) {
		if(self.steps % emitVar.emitFrequency == 0) {
			Particle p = ParticleSystem.acquireParticle(ParticleSettings.AcquireParticleSettings(emitVar.settings));
			p.setPosition(self.getVariables().position);
			p.getVariables().circular_corePosition.set(self.getVariables().position);
			system.addParticle(p);
		}
	}
	
	public static void updateSuck(Particle self, EmitterPattern_Variables emitVar, ParticleSystem system) {
		if(self.steps % emitVar.emitFrequency == 0) {
			Particle p = ParticleSystem.acquireParticle(ParticleSettings.AcquireParticleSettings(emitVar.settings));
			p.setPosition(self.getVariables().position);
			p.getVariables().circular_corePosition.set(self.getVariables().position);
			// The spawn is scattered by the suck ranges and then aimed back at the emitter:
			// direction is emitter minus spawn, and speed is that distance over 100. For example,
			// an offset of (3, 4, 0) gives length 5 and speed 0.05.
			p.getVariables().position.add(MathUtils.random(emitVar.suck_minX,emitVar.suck_maxX), MathUtils.random(emitVar.suck_minY,emitVar.suck_maxY), MathUtils.random(emitVar.suck_minZ,emitVar.suck_maxZ));
			p.getVariables().linear_direction.set(self.getVariables().position);
			p.getVariables().linear_direction.sub(p.getVariables().position);
			p.getVariables().linear_speed = p.getVariables().linear_direction.len()/100f;
			system.addParticle(p);
		}
	}
}
