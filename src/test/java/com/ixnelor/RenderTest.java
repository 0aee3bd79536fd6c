/*
 * Checks that one whole frame renders without a GL error, both while playing and with the level
 * completed. It starts level 8 through GameRunner.play and advances it twenty updates. It then
 * renders each state once and reads back a single pixel, which must be distinctly blue.
 */
package com.ixnelor;

import static com.ixnelor.GameRunner.play;
import static com.ixnelor.GameRunner.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;

class RenderTest {

	@Test
	void aWholeFrameRendersEveryPartWithEveryShader() throws Throwable {
		run(main -> {
			// Level 8 has ramps, so every pass draws.
			Game game = play(main, 8);
			for (int i = 0; i < 20; i++) {
				game.update();
			}
			game.speed = 0.5f;
			for (boolean completed : new boolean[] { false, true }) {
				game.levelCompleted = completed;
				main.render();
				assertEquals(GL20.GL_NO_ERROR, Gdx.gl.glGetError());
				// The pipe runs down the middle of the window's bottom edge, lit blue.
				ByteBuffer pixel = BufferUtils.newByteBuffer(4);
				Gdx.gl.glReadPixels(400, 10, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixel);
				// Java bytes are signed, so masking gives 0 to 255; red 40 and blue 150 pass the
				// check below.
				int red = pixel.get(0) & 0xff, blue = pixel.get(2) & 0xff;
				assertTrue(blue > 100 && blue > 2 * red, red + " " + blue);
			}
			game.levelCompleted = false;
		});
	}
}
