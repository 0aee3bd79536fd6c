/*
 * Runs the pipe's collision rules on the live game. A cube just ahead of the ship stops it and
 * costs speed, and a ramp lifts it. Passing the goal completes the level, lets the clock settle
 * and builds level 2. The level pieces chain and tunneloffire add known numbers of cubes.
 */
package com.ixnelor;

import static com.ixnelor.GameRunner.cruise;
import static com.ixnelor.GameRunner.play;
import static com.ixnelor.GameRunner.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector3;

class PipeTest {

	@Test
	void aCubeStopsTheShipAndCostsSpeed() throws Throwable {
		run(main -> {
			Game game = cruise(main, 1, 10);
			// A unit cube at the ship's 180 degrees and 0.15 ahead is hit; the same cube 2 ahead
			// is not.
			game.pipe.obstacles.add(new Obstacle().rotate(180).setPosition(0, 1, game.character.position.z + 0.15f).scale(1, 1, 1));
			assertTrue(game.pipe.checkCollision(game));
			game.pipe.obstacles.pop();
			Obstacle cube = new Obstacle().rotate(180).setPosition(0, 1, game.character.position.z + 2).scale(1, 1, 1);
			game.pipe.obstacles.add(cube);
			assertFalse(game.pipe.checkCollision(game));

			boolean hit = false;
			for (int i = 0; i < 30; i++) {
				float speed = game.speed;
				game.update();
				// A hit is an update that drops the speed by 0.4 or more, with 1e-5 allowed for
				// float rounding.
				hit |= game.speed <= speed - 0.4f + 1e-5f;
				// The ship never passes into the cube: every update leaves it more than 0.15
				// behind.
				assertTrue(game.character.position.z + 0.15f < cube.position.z);
			}
			assertTrue(hit);
		});
	}

	@Test
	void aRampLiftsTheShip() throws Throwable {
		run(main -> {
			// Level 8 starts with a big ramp at z 20 straight ahead.
			Game game = play(main, 8);
			float lifted = 0;
			for (int i = 0; i < 300 && lifted == 0; i++) {
				game.update();
				// The jump height at the first update touching the ramp is the base. Ten more
				// updates must raise it by over 0.5.
				if (game.pipe.checkRampCollision(game) != null) {
					lifted = game.character.jumpHeight;
				}
			}
			assertTrue(lifted > 0);
			float height = 0;
			for (int i = 0; i < 10; i++) {
				game.update();
				height = Math.max(height, game.character.jumpHeight);
			}
			assertTrue(height > lifted + 0.5f, lifted + " then " + height);
		});
	}

	@Test
	void passingTheGoalCompletesTheLevelAndBuildsTheNext() throws Throwable {
		run(main -> {
			Game game = cruise(main, 1, 10);
			Goal goal = game.pipe.goal;
			// Puts the goal 0.5 ahead of the ship so a few updates pass it.
			goal.modelMatrix.setToTranslation(0, 0, game.character.position.z + 0.5f);
			for (int i = 0; i < 10 && !game.levelCompleted; i++) {
				game.update();
			}
			assertTrue(game.levelCompleted);
			int count = game.clock.count;
			float hand = game.clock.spriteTick.getRotation();
			assertTrue(hand < 0);
			for (int i = 0; i < 60; i++) {
				game.update();
			}
			// Once the level is completed, the count holds still while the hand turns up from its
			// negative angle.
			assertEquals(count, game.clock.count);
			assertTrue(game.clock.spriteTick.getRotation() > hand);
			assertTrue(goal.modelMatrix.getScaleX() < 0.01f);
			// The goal shrinks to almost nothing and boostPos passes 50 before the next level is
			// built.
			assertTrue(game.character.boostPos > 50);
			for (int i = 0; i < 100 && game.levelCount == 1; i++) {
				game.update();
			}
			assertEquals(2, game.levelCount);
			assertFalse(game.levelCompleted);
			// 108 is level 2's 18 rows of 6 jumpinjacks.
			assertEquals(108, game.pipe.obstacles.size);
		});
	}

	@Test
	void chainAndTunnelOfFireAddTheirCubes() throws Throwable {
		run(main -> {
			// Pieces are added to whatever level the game holds, so the counts are checked against
			// the size taken before.
			Pipe pipe = main.game.pipe;
			int cubes = pipe.obstacles.size;
			assertEquals(43, pipe.chain(10));
			assertEquals(cubes + 60, pipe.obstacles.size);
			assertEquals(21, pipe.tunneloffire(20, 0), 1e-6f);
			// 32 rings of 15 columns of 6 and 6 top cubes.
			assertEquals(cubes + 60 + 32 * 96, pipe.obstacles.size);
			// A chain cube at z 11 turned 45 degrees holds that point of the pipe.
			assertTrue(pipe.obstacles.get(cubes + 2).contains(new Vector3(0, 1, 11).rotate(45, 0, 0, 1)));
			assertNotNull(pipe.goal);
		});
	}
}
