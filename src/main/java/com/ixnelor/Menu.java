package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;

/**
 * State 2: the sky and stars with the menu background over them. A key press or click starts
 * level 1.
 */
public class Menu extends State {
	IxnelorMain main;
	InputAdapter input = new InputAdapter() {
		@Override
		public boolean keyDown(int keycode) {
			start();
			return true;
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			start();
			return true;
		}
	};

	public Menu(IxnelorMain main) {
		this.main = main;
	}

	void start() {
		main.game.levelCount = 1;
		main.game.nextLevel(1);
		main.enterState(1);
	}

	@Override
	public void enter() {
		Gdx.input.setInputProcessor(input);
	}

	@Override
	public void update() {
	}

	@Override
	public void render() {
		main.game.renderer.render(this, main.game, true);
		// The batch's quads turn clockwise, so culling would drop them.
		Gdx.gl.glDisable(GL20.GL_CULL_FACE);
		StaticVariables.spriteBatch.begin();
		StaticVariables.spriteBatch.draw(StaticVariables.MenuBackground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		StaticVariables.spriteBatch.end();
	}
}
