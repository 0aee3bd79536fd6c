/*
 * Checks the particle system on the live game: the ship's trail and its sparks, and the 40 space
 * objects that are replaced once behind the camera. It also covers single particles that step, die
 * and return to the pool, emitters loaded from a file, and teleport effects followed by a full
 * reset. The emitter and teleport tests take their particles out again, because every test runs on
 * the same game.
 */
package com.ixnelor;

import static com.ixnelor.GameRunner.cruise;
import static com.ixnelor.GameRunner.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

class ParticleTest {

	@Test
	void theTrailFollowsTheShipRoundThePipe() throws Throwable {
		run(main -> {
			Game game = cruise(main, 1, 30);
			// The ship rides 1.2 from the axis. Turned 180 degrees about z, it sits at (0, -1.2,
			// z), and the trail must be there.
			Vector3 ship = new Vector3(0, 1.2f, game.character.position.z).rotate(180, 0, 0, 1);
			assertTrue(game.trail.getVariables().position.epsilonEquals(ship, 1e-4f));
			assertTrue(game.ps.particles.contains(game.trail, true));
			Array<Particle> sparks = game.ps.smokeParticles;
			assertTrue(sparks.size > 20, sparks.size + " sparks");
			for (Particle spark : sparks) {
				assertSame(ParticleSettings.AcquireParticleSettings("trail"), spark.settings);
				Vector3 at = spark.getVariables().position;
				// Under the pipe, where the ship turned, and behind it.
				assertTrue(at.y < -1 && at.z <= ship.z, at.toString());
				// step sets the alpha before counting the step, so a particle with steps taken
				// last used life (steps - 1) / stepsAlive. Its alpha may not exceed 1 minus that
				// life.
				assertTrue(spark.colorTint[3] <= 1 - (float) (spark.steps - 1) / spark.stepsAlive);
			}
			// Blended back to front: far from the camera to near.
			for (int i = 1; i < sparks.size; i++) {
				assertTrue(sparks.get(i - 1).distance >= sparks.get(i).distance);
			}
		});
	}

	@Test
	void spaceObjectsFlyPastAndAreReplacedBehindTheCamera() throws Throwable {
		run(main -> {
			Game game = cruise(main, 1, 0);
			Array<Particle> objects = game.objMan.myParticles;
			assertEquals(40, objects.size);
			Particle passed = objects.first();
			// Puts the first object just behind the camera so the next update replaces it.
			passed.getVariables().position.z = game.cam.position.z - 1;
			Particle flying = objects.peek();
			float z = flying.getVariables().position.z;
			game.update();
			// Objects fly at linear_speed per step, so one update lowers z by at least that much.
			assertTrue(flying.getVariables().position.z <= z - flying.getVariables().linear_speed);
			assertEquals(40, objects.size);
			assertFalse(objects.contains(passed, true));
			// The system holds the 40 objects and no other star, satellite or point.
			int inSystem = 0;
			for (Particle p : game.ps.particles) {
				// Only the three space object kinds count here; the trail and its sparks share the
				// same list.
				inSystem += p.settings == game.objMan.star || p.settings == game.objMan.satelite || p.settings == game.objMan.point ? 1 : 0;
			}
			assertEquals(40, inSystem);
			assertTrue(game.ps.particles.containsAll(objects, true));
			// The new object starts 120 ahead of the ship.
			assertTrue(objects.peek().getVariables().position.z > game.character.position.z + 100);
		});
	}

	@Test
	void aParticleMovesAtItsSpeedDiesAfterItsStepsAndIsPooled() throws Throwable {
		run(main -> {
			ParticleSystem ps = main.game.ps;
			ParticleSettings settings = ParticleSettings.AcquireParticleSettings("test_mover");
			settings.setSteps(3, 10);
			settings.setLinearMovement();
			settings.setLinearMovementParameters(0, 0, -0.2f, 0.5f);
			// Smoke is stepped after the trail, which would take a dead particle straight back.
			settings.isSmoke = true;
			Particle p = ParticleSystem.acquireParticle(settings);
			Particle other = ParticleSystem.acquireParticle(settings);
			ps.addParticle(p);
			// With stepTimer 10, 10.5 units of time give one step. It moves p 0.5 along the
			// normalized (0, 0, -1), from 0 to -0.5.
			ps.update(main.game.cam, 10.5f);
			assertEquals(1, p.steps);
			assertEquals(-0.5f, p.getVariables().position.z, 1e-6f);
			// other copied the same settings but was never added, so the move belongs to p's own
			// copy.
			assertEquals(0, other.getVariables().position.z);
			// With stepsAlive 3, p outlasts this update, but the next one removes it into the dead
			// pool.
			ps.update(main.game.cam, 20);
			assertTrue(ps.smokeParticles.contains(p, true));
			ps.update(main.game.cam, 10);
			assertFalse(ps.smokeParticles.contains(p, true));
			assertTrue(ParticleSystem.deadParticles.contains(p, true));
		});
	}

	@Test
	void aLoadedEmitterEmitsEveryFrequencySteps(@TempDir File dir) throws Throwable {
		FileHandle file = new FileHandle(new File(dir, "test.pep"));
		// Settings test_emitter live 100 steps of 10, with one emitter of id 0, frequency 3 and
		// zero offsets that emits test_spark. The # line checks that comments are skipped.
		file.writeString("settings test_emitter\nsteps 100 10\n# every third step\nemitter 0 3 test_spark 0 0 0 0 0 0\n", false);
		run(main -> {
			ParticleSystem ps = main.game.ps;
			ParticleLoader.loadParticleEffect(file);
			ParticleLoader.loadParticleEffect(file);
			Particle emitter = ParticleSystem.acquireParticle(ParticleSettings.AcquireParticleSettings("test_emitter"));
			emitter.getVariables().position.set(1, 2, 3);
			int before = ps.particles.size;
			// The emitter particle is stepped by hand and never added, so only what it emits
			// reaches the system.
			for (int i = 0; i < 7; i++) {
				emitter.step(ps);
			}
			// Steps 0, 3 and 6, once each though the file was read twice.
			assertEquals(before + 3, ps.particles.size);
			// Zero offsets put each emitted particle on the emitter's position.
			assertEquals(new Vector3(1, 2, 3), ps.particles.peek().getVariables().position);
			// Drops the emitted particles so later tests see the system as before.
			ps.particles.truncate(before);
		});
	}

	@Test
	void teleportParticlesAreAddedAndResetPoolsEverything() throws Throwable {
		run(main -> {
			ParticleSystem ps = main.game.ps;
			int before = ps.particles.size;
			int smokeBefore = ps.smokeParticles.size;
			ps.addTeleportedTo(new Vector3(1, 2, 3));
			ps.addTeleportedFrom(new Vector3(1, 2, 3));
			// The two calls add four particles between them across both lists, so the sizes are
			// summed.
			assertEquals(before + smokeBefore + 4, ps.particles.size + ps.smokeParticles.size);
			// addTeleportedTo puts its first particle 1.5 above the point; addTeleportedFrom puts
			// its last one 0.5 above.
			assertEquals(new Vector3(1, 3.5f, 3), ps.particles.get(before).getVariables().position);
			assertEquals(new Vector3(1, 2.5f, 3), ps.particles.peek().getVariables().position);
			Array<Particle> teleported = new Array<Particle>(ps.particles);
			// Array.removeRange includes its end index, so this drops the particles that were
			// there before and keeps the new ones.
			teleported.removeRange(0, before - 1);
			// They show for a while where they were added, then die.
			ps.update(main.game.cam, 16);
			for (Particle p : teleported) {
				assertTrue(ps.particles.contains(p, true) && p.size > 0 && p.colorTint[3] > 0);
			}
			// Up to 100 more updates of 16 each for them to die; the next assertion fails if any
			// outlive that.
			for (int i = 0; i < 100 && ps.particles.containsAny(teleported, true); i++) {
				ps.update(main.game.cam, 16);
			}
			assertFalse(ps.particles.containsAny(teleported, true));

			// What the game has now, after those updates, is what it gets back after the reset.
			Array<Particle> live = new Array<Particle>(ps.particles);
			Array<Particle> smoke = new Array<Particle>(ps.smokeParticles);
			ps.addTeleportedFrom(new Vector3(1, 2, 3));
			Particle from = ps.particles.peek();
			// reset sends both lists, including the particle just added, to the dead pool.
			ps.reset();
			assertTrue(ps.particles.isEmpty() && ps.smokeParticles.isEmpty());
			assertTrue(ParticleSystem.deadParticles.contains(from, true));
			assertTrue(ParticleSystem.deadParticles.containsAll(live, true));

			// Gives the game back what it had.
			ParticleSystem.deadParticles.removeAll(live, true);
			ParticleSystem.deadParticles.removeAll(smoke, true);
			ps.particles.addAll(live);
			ps.smokeParticles.addAll(smoke);
		});
	}
}
