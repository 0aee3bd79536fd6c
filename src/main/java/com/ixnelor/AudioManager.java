/*
 * Loads one music track and two sound effects from internal asset files through libGDX audio, then
 * lets callers start or stop the music and play or stop the ring effect.
 */
package com.ixnelor;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
	public Audio audio;
	public Music bg;
	public Sound ring;
	public Sound tick;
	public AudioManager() {
		audio = Gdx.audio;
		ring = audio.newSound(Gdx.files.internal("data/Sounds/ring.wav"));
		tick = audio.newSound(Gdx.files.internal("data/Sounds/tick.mp3"));
		bg = audio.newMusic(Gdx.files.internal("data/Sounds/ixnelor.mp3"));
	}
	
	public void play(){
		bg.play();
	}
	public void stop() {
		bg.stop();
	}
	
	public void ring() {
		// Plays at quarter volume and normal pitch, panned partway to the right.
		ring.play(0.25f, 1f, 0.75f);	
	}
	
	public void stopring() {
		ring.stop();
	}

}
