/*
 * Checks the ship's controls and timers on the live game. It covers speeding up to top speed with
 * the meter following, steering with A and D unless a cube blocks, and one jump at a time with
 * gravity. It also covers a boost on W once per level, the clock running out and restarting the
 * level, and the R, H and J level keys. Each test starts through play or cruise, so the ship is
 * already moving on its own.
 */
package com.ixnelor;

import static com.ixnelor.GameRunner.cruise;
import static com.ixnelor.GameRunner.play;
import static com.ixnelor.GameRunner.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;

class PlayTest {

	@Test
	void theShipSpeedsUpTheWorldScrollsAndTheMeterTurns() throws Throwable {
		run(main -> {
			Game game = play(main, 1);
			Obstacle cube = game.pipe.obstacles.first();
			float z = cube.position.z;
			for (int i = 1; i <= 10; i++) {
				game.update();
				// Speed rises from 0 by exactly 0.01 an update.
				assertEquals(0.01f * i, game.speed, 1e-5f);
			}
			// The world scrolls toward the ship, so the first cube's z falls by 1 over these ten
			// updates.
			assertEquals(z - 1f, cube.position.z, 1e-4f);
			for (int i = 0; i < 20; i++) {
				game.update();
				assertTrue(game.speed > game.maxspeed - 0.007f && game.speed < game.maxspeed + 0.011f);
			}
			// Speed 0.1 is a target of -250 * sqrt(0.1 / 0.6), about -102 degrees.
			assertEquals(-102, game.speedMeter.rotation, 3);
		});
	}

	@Test
	void aAndDSteerUnlessACubeIsInTheWay() throws Throwable {
		run(main -> {
			Game game = play(main, 1);
			game.keyDown(Keys.A);
			for (int i = 0; i < 5; i++) {
				game.update();
			}
			game.keyUp(Keys.A);
			game.update();
			// Steering turns 2 degrees an update while held. Five updates with A reach -10, and
			// the update after release adds nothing.
			assertEquals(-10, game.character.rotation);
			game.keyDown(Keys.D);
			game.update();
			game.keyUp(Keys.D);
			// One update with D turns back 2, from -10 to -8.
			assertEquals(-8, game.character.rotation);

			// A cube 14.5 degrees round is clear of the ship at -8 but not at -10.
			game.pipe.obstacles.add(new Obstacle().rotate(-22.5f).setPosition(0, 1, game.character.position.z + 0.15f).scale(1, 1, 1));
			game.keyDown(Keys.A);
			game.update();
			game.keyUp(Keys.A);
			assertEquals(-8, game.character.rotation);
		});
	}

	@Test
	void spaceJumpsOnceAndGravityBringsTheShipDown() throws Throwable {
		run(main -> {
			Game game = cruise(main, 1, 0);
			game.keyDown(Keys.SPACE);
			float peak = 0;
			int updates = 0;
			do {
				game.update();
				peak = Math.max(peak, game.character.jumpHeight);
				if (++updates == 10) {
					// No second jump high in the air.
					game.keyDown(Keys.SPACE);
					assertFalse(game.character.newJumpInitiated);
				}
			} while (game.character.jumpHeight > 0 && updates < 500);
			assertTrue(peak > 1, "peak " + peak);
			// The last fall may end under the pipe; the next update puts the ship back on it.
			game.update();
			assertEquals(0, game.character.jumpHeight);
			assertTrue(updates > 40 && updates < 100, updates + " updates");
		});
	}

	@Test
	void wBoostsOncePerLevelAndDrainsTheBar() throws Throwable {
		run(main -> {
			Game game = cruise(main, 1, 10);
			float speed = game.speed;
			game.keyDown(Keys.W);
			game.keyDown(Keys.W);
			// The second W in the same level is ignored, so speed grows by 0.5 only once.
			assertEquals(speed + 0.5f, game.speed, 1e-5f);
			game.render();
			// The yahoo overlay is drawn on the ship scaled twice.
			assertEquals(2, game.character.modelMatrix.getScaleX(), 1e-4f);
			for (int i = 0; i < 20; i++) {
				game.update();
			}
			// Twenty updates drain the bar to 0, yet the speed stays above 0.4.
			assertEquals(0, game.boost.recharge);
			assertTrue(game.speed > 0.4f);

			// Building a level, even the same one, refills the bar to 1 and clears the activation.
			game.nextLevel(1);
			assertFalse(game.boost.activated);
			assertEquals(1, game.boost.recharge);
		});
	}

	@Test
	void whenTheClockRunsOutItShakesAndTheLevelRestarts() throws Throwable {
		run(main -> {
			Game game = cruise(main, 1, 0);
			// From 624, the first update reaches 625 with no restart and the second reaches 626
			// with one, so the limit lies past 625.
			game.clock.count = 624;
			game.update();
			assertFalse(game.restart);
			game.update();
			assertEquals(626, game.clock.count);
			assertTrue(game.restart && game.clock.shake);
			assertFalse(game.isAccelerating);
			Clock clock = game.clock;
			boolean shook = false;
			// Counting starts at 1 for the update that set restart.
			int updates = 1;
			while (game.restart) {
				game.update();
				shook |= clock.spriteClock == StaticVariables.clocksprites[3];
				updates++;
			}
			assertTrue(shook);
			// 2000 units at 16 per update.
			assertEquals(126, updates);
			// The restart builds a new Clock at count 0 and keeps level 1.
			assertNotSame(clock, game.clock);
			assertEquals(0, game.clock.count);
			assertEquals(1, game.levelCount);
			// The restart skips the grow-in, so two updates get the ship accelerating again.
			game.update();
			game.update();
			assertTrue(game.isAccelerating);
		});
	}

	@Test
	void rRestartsHGoesOnAndJGoesBackButNotBelowOne() throws Throwable {
		run(main -> {
			Game game = play(main, 2);
			// Level 2 is 18 rows of 6 jumpinjacks.
			assertEquals(108, game.pipe.obstacles.size);
			game.keyDown(Keys.R);
			assertEquals(2, game.levelCount);
			assertEquals(108, game.pipe.obstacles.size);
			assertFalse(game.isAccelerating);
			// R keeps the pipe drawn to 120. A level built with H below starts again from -2.
			assertEquals(120, game.pipeRenderLimit);
			game.keyDown(Keys.H);
			assertEquals(3, game.levelCount);
			// Level 3 is 13 tunnels of 160 cubes.
			assertEquals(2080, game.pipe.obstacles.size);
			assertEquals(-2, game.pipeRenderLimit);
			game.keyDown(Keys.J);
			game.keyDown(Keys.J);
			game.keyDown(Keys.J);
			// Three presses of J from level 3 go to 2, then 1, then stay at 1.
			assertEquals(1, game.levelCount);
			assertEquals(23, game.pipe.obstacles.size);
		});
	}
}
