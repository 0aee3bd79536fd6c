package com.ixnelor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;

/**
 * Starts the game once for the whole run, as the launcher does, and runs test code on its GL
 * thread, where the game's own loop waits until the code is done.
 */
final class GameRunner {
	interface Body {
		void run(IxnelorMain main) throws Exception;
	}

	private static IxnelorMain main;

	static synchronized void run(Body body) throws Throwable {
		if (main == null) {
			Thread launcher = new Thread(() -> DesktopLauncher.main(new String[0]));
			launcher.setDaemon(true);
			launcher.start();
			while (Gdx.app == null) {
				Thread.sleep(20);
			}
			onGlThread(m -> main = (IxnelorMain) Gdx.app.getApplicationListener());
		}
		// One frame first, so that the body sees a frame's delta time and not the wait before it.
		onGlThread(m -> { });
		onGlThread(body);
	}

	private static void onGlThread(Body body) throws Throwable {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] error = new Throwable[1];
		Gdx.app.postRunnable(() -> {
			try {
				body.run(main);
			} catch (Throwable t) {
				error[0] = t;
			}
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.MINUTES), "the game's loop stopped");
		if (error[0] != null) {
			throw error[0];
		}
	}

	/**
	 * Enters the game at the level and runs updates until the ship accelerates by itself.
	 */
	static Game play(IxnelorMain main, int level) {
		Game game = main.game;
		main.enterState(1);
		game.levelCount = level;
		game.nextLevel(level);
		for (int i = 0; !game.isAccelerating; i++) {
			assertTrue(i < 100000, "the ship never started");
			game.update();
		}
		return game;
	}

	/**
	 * Plays the level with the ship turned to 180 degrees, a lane clear of level 1's cubes, for
	 * the number of updates.
	 */
	static Game cruise(IxnelorMain main, int level, int updates) {
		Game game = play(main, level);
		game.character.rotation = 180;
		for (int i = 0; i < updates; i++) {
			game.update();
		}
		return game;
	}
}
