/*
 * Drives the running game from the menu through its levels. It checks that a key or a click on the
 * menu starts level 1, and that a new level grows in and counts down before the ship starts by
 * itself. It also builds and renders levels 1 to 9, then presses H to go from level 9 to the menu.
 * Every test runs on the game's GL thread through run, and all tests share one game.
 */
package com.ixnelor;

import static com.ixnelor.GameRunner.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;

class LevelTest {

	@Test
	void theMenuDrawsAndAKeyOrAClickStartsLevelOne() throws Throwable {
		run(main -> {
			// The level count is set away from 1 so that the check after the key press shows start
			// resets it.
			main.game.levelCount = 10;
			main.enterState(2);
			main.render();
			assertEquals(GL20.GL_NO_ERROR, Gdx.gl.glGetError());
			// The window's corner, outside the sky, shows the menu background.
			ByteBuffer pixel = BufferUtils.newByteBuffer(4);
			Gdx.gl.glReadPixels(5, 5, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixel);
			// Byte 2 is blue. Above 40 out of 255 means something was drawn over the black clear
			// color.
			assertTrue((pixel.get(2) & 0xff) > 40);
			Gdx.input.getInputProcessor().keyDown(Keys.SPACE);
			assertSame(main.game, main.state);
			assertEquals(1, main.game.levelCount);
			// Level 1: jumpinjacks of 9, 5, 5 and 4 cubes.
			assertEquals(23, main.game.pipe.obstacles.size);

			main.enterState(2);
			Gdx.input.getInputProcessor().touchDown(10, 10, 0, 0);
			assertSame(main.game, main.state);
		});
	}

	@Test
	void aLevelGrowsInCountsDownAndStartsByItself() throws Throwable {
		run(main -> {
			main.enterState(2);
			Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
			Game game = main.game;
			assertSame(game, Gdx.input.getInputProcessor());
			// A fresh level draws its pipe only to -2. The render loop below then grows it.
			assertEquals(-2f, game.pipeRenderLimit);
			assertFalse(game.soundOne || game.soundTwo || game.soundThree);
			float limit = game.pipeRenderLimit;
			for (int i = 0; !game.isAccelerating; i++) {
				assertTrue(i < 100000);
				main.render();
				// The limit only grows during the countdown, frame after frame.
				assertTrue(game.pipeRenderLimit >= limit);
				limit = game.pipeRenderLimit;
			}
			assertTrue(game.pipeRenderLimit > 120);
			assertTrue(game.startTimer >= 4);
			// The three lights each beeped once as they were drawn.
			assertTrue(game.soundOne && game.soundTwo && game.soundThree);
			assertEquals(0, game.speed);
			game.update();
			// The first update after the start adds 0.01 to a speed of 0.
			assertEquals(0.01f, game.speed, 1e-6f);
		});
	}

	@Test
	void everyLevelBuildsAndRendersAndLevelTenIsTheMenu() throws Throwable {
		run(main -> {
			Game game = main.game;
			main.enterState(1);
			String meshes = null;
			int textures = 0;
			for (int level = 1; level <= 9; level++) {
				Goal goal = game.pipe.goal;
				Mesh cubes = game.pipe.cubeObstacleMesh;
				game.levelCount = level;
				game.nextLevel(level);
				assertNotSame(goal, game.pipe.goal);
				assertFalse(game.pipe.obstacles.isEmpty());
				assertNotSame(cubes, game.pipe.cubeObstacleMesh);
				// An unindexed cube takes 36 vertices and a ramp 12 here, so each mesh must hold
				// at least that many for its count.
				assertTrue(game.pipe.cubeObstacleMesh.getNumVertices() >= game.pipe.obstacles.size * 36);
				assertTrue(game.pipe.ramps.size == 0 || game.pipe.rampMesh.getNumVertices() >= game.pipe.ramps.size * 12);
				// Opening both limits to 150 makes render draw the whole level, not just its
				// start.
				game.pipeRenderLimit = game.obstacleRenderLimits = 150;
				main.render();
				assertEquals(GL20.GL_NO_ERROR, Gdx.gl.glGetError());
				// From level 5 on a ramp mesh stands. Each change frees the meshes and textures it
				// replaces, so their counts stay.
				if (level == 5) {
					meshes = Mesh.getManagedStatus();
					textures = Texture.getNumManagedTextures();
				}
				assertTrue(level <= 5 || meshes.equals(Mesh.getManagedStatus()), Mesh.getManagedStatus());
				assertTrue(level <= 5 || textures == Texture.getNumManagedTextures());
			}
			// H on level 9 moves to level 10, which enters the menu state.
			game.keyDown(Keys.H);
			assertEquals(10, game.levelCount);
			assertSame(main.menu, main.state);
		});
	}
}
