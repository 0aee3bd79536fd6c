package com.ixnelor;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ixnelor");
		// The HUD is laid out for 800x480: the clock is drawn at x 636.
		config.setWindowedMode(800, 480);
		// The game counts its timers per update, 16 a frame, so it runs at 60 frames a second.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new IxnelorMain(), config);
	}
}
