package com.ixnelor;

import static com.ixnelor.GameRunner.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.ClassOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;

/**
 * Runs first ({@link ClassOrderer.OrderAnnotation}), while the program still shows what it
 * started with.
 */
@Order(1)
class StartTest {

	@Test
	void theLauncherOpensTheWindowOnTheMenuWithMusic() throws Throwable {
		run(main -> {
			assertEquals(800, Gdx.graphics.getWidth());
			assertEquals(480, Gdx.graphics.getHeight());
			assertSame(main.menu, main.state);
			assertSame(main.menu.input, Gdx.input.getInputProcessor());
			assertSame(main, main.game.main);
			assertTrue(SoundManager.music.isPlaying());
		});
		// The game's timers count per update, so it runs at 60 frames a second whatever the display.
		long frame = Gdx.graphics.getFrameId();
		long start = System.nanoTime();
		Thread.sleep(1000);
		long frames = Gdx.graphics.getFrameId() - frame;
		double seconds = (System.nanoTime() - start) / 1e9;
		assertTrue(frames <= 66 * seconds, frames + " frames in " + seconds + " s");
	}
}
