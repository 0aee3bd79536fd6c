/*
 * Spawns background space objects (satellites, stars and points) ahead of the player and replaces
 * each one once it falls behind the camera. The constructor configures one ParticleSettings per
 * kind. Both add methods acquire a particle from those settings, place it, hand it to g.ps and
 * record it in myParticles. update scans that list each frame, retires any particle whose z is
 * behind the camera and spawns a replacement ahead, so the number of tracked objects stays the
 * same.
 */
package com.ixnelor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class SpaceObjectManager {

	
	/**
	 * Particles this manager places and later recycles; each is also held by g.ps.
	 */
	Array<Particle> myParticles = new Array<Particle>();
	
	/**
	 * Acquired at field initialisation, while star and point are acquired in the constructor.
	 */
	ParticleSettings satelite = ParticleSettings.AcquireParticleSettings("Satelite");
	ParticleSettings star;
	ParticleSettings point;
	
	
	public SpaceObjectManager(Game g)
	{
		satelite.setPosition(0, 8, 40);
		satelite.set(2);
		satelite.setColor(1, 1, 1, 1);
		satelite.setSteps(1000000, 10);
		satelite.setLinearMovement();
		satelite.setLinearMovementParameters(0,0,-0.2f,0.2f);
		satelite.setSizeProperties(2, 0, 4, 0);
		satelite.setFade(false, false);
		satelite.timer=0;

		
		star = ParticleSettings.AcquireParticleSettings("Star");
		star.setPosition(0, 8, 40);
		star.set(0);
		star.setColor(1, 1, 1, 1);
		star.setSteps(1000000, 10);
		star.setLinearMovement();
		star.setLinearMovementParameters(0,0,-0.2f,0.2f);
		star.setSizeProperties(2, 0, 4, 0);
		star.setFade(false, false);
		star.timer=0;

		
		point = ParticleSettings.AcquireParticleSettings("Point");
		point.setPosition(0, 8, 40);
		point.set(3);
		point.setColor(1, 1, 1, 1);
		point.setSteps(1000000, 10);
		point.setLinearMovement();
		point.setLinearMovementParameters(0,0,-0.2f,0.2f);
		point.setSizeProperties(2, 0, 2, 0);
		point.setFade(false, false);
		point.timer=0;
		
	}
	
	public void addRandomObject(Game g)
	{
		Particle p;

		// The int overload includes both ends, so there are 101 outcomes: 0..9 give a satellite
		// (10), 10..59 a star (50) and 60..100 a point (41).
		int ran = MathUtils.random(0,100);
		
		if(ran<10)
		{
			p = ParticleSystem.acquireParticle(satelite);
			// Places the object 120 units past the character along z, ahead of the player.
			p.mpVars.position.z = g.character.position.z +120;
			p.mpVars.position.y = MathUtils.random(8.0f,100.0f);
			p.mpVars.linear_speed = MathUtils.random(3.0f,5.0f);
			// Turns the position about the z axis by a random angle, so objects spread around the
			// axis of travel rather than only above it.
			p.mpVars.position.rotate(MathUtils.random(0, 360),0,0,1.0f);		
			g.ps.addParticle(p);
		}
		else if(ran<60)
		{
			p = ParticleSystem.acquireParticle(star);
			p.mpVars.position.z = g.character.position.z +120;
			p.mpVars.position.y = MathUtils.random(8.0f,100.0f);
			p.mpVars.linear_speed = MathUtils.random(3.0f,5.0f);
			p.mpVars.position.rotate(MathUtils.random(0, 360),0,0,1.0f);		
			g.ps.addParticle(p);
		}
		else
		{
			p = ParticleSystem.acquireParticle(point);
			p.mpVars.position.z = g.character.position.z +120;
			p.mpVars.position.y = MathUtils.random(8.0f,100.0f);
			p.mpVars.linear_speed = MathUtils.random(3.0f,5.0f);
			p.mpVars.position.rotate(MathUtils.random(0, 360),0,0,1.0f);	
			g.ps.addParticle(p);
		}
		
		myParticles.add(p);
		
	}
	
	/**
	 * Unlike addRandomObject, z is absolute in 0..120 rather than relative to the character, and
	 * only satellites (10 of 101 outcomes) or stars are chosen.
	 */
	public void addRandomObjectAtRandomPosition(Game g)
	{
		Particle p;

		int ran = MathUtils.random(0,100);
		
		if(ran<10)
		{
			p = ParticleSystem.acquireParticle(satelite);
			p.mpVars.position.z = MathUtils.random(0,120);
			p.mpVars.position.y = MathUtils.random(8.0f,100.0f);
			p.mpVars.linear_speed = MathUtils.random(3.0f,5.0f);
			p.mpVars.position.rotate(MathUtils.random(0, 360),0,0,1.0f);		
			g.ps.addParticle(p);
		}
		else
		{
			p = ParticleSystem.acquireParticle(star);
			p.mpVars.position.z = MathUtils.random(0,120);
			p.mpVars.position.y = MathUtils.random(8.0f,100.0f);
			p.mpVars.linear_speed = MathUtils.random(3.0f,5.0f);
			p.mpVars.position.rotate(MathUtils.random(0, 360),0,0,1.0f);		
			g.ps.addParticle(p);
		}
		
		myParticles.add(p);
		
	}
	
	public void update(Game g)
	{
		// Walks backwards so removeIndex(i) cannot shift entries not yet visited; the replacement
		// is appended past i, so it is not checked in this pass.
		for (int i=myParticles.size-1;i>=0;i--)
		{
			Particle p = myParticles.get(i);
			// Reset for every tracked particle on every update.
			p.steps = 0;
			if(p.mpVars.position.z < g.cam.position.z)
			{
				// Pushes steps past stepsAlive before the particle leaves this list.
				p.steps = p.stepsAlive + 5;
				addRandomObject(g);	
				myParticles.removeIndex(i);
			}
			 
		}
		
		
	
	}
	
	
}
