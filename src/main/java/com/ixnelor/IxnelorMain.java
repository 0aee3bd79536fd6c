/*
 * Owns one Game and one Menu, builds both once at start-up after the vertex attributes, and hands
 * every frame to the current state: it clears color and depth, then calls update and then render.
 * enterState swaps the current state and calls its enter. The menu's enter takes over input.
 * create must reach enterState before the first render, because state is null until then.
 */
package com.ixnelor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs the states: 1 is the Game, 2 the menu.
 */
public class IxnelorMain implements ApplicationListener {
	Game game;
	Menu menu;
	State state;

	@Override
	public void create() {
		// Every Mesh needs the attributes, so this goes first.
		VertexAttributes.initiate();
		game = new Game(this);
		menu = new Menu(this);
		SoundManager.playMusic();
		enterState(2);
	}

	public void enterState(int id) {
		// Any id other than 1 selects the menu, so 2 and every unknown id lead there.
		state = id == 1 ? game : menu;
		state.enter();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		state.update();
		state.render();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
