/*
 * Exercises the two audio classes inside GameRunner.run. The first test covers SoundManager's
 * static volume setters and mute calls. The second covers play, ring and stop on a fresh
 * AudioManager. Muting the music sets its volume to zero, but the track keeps playing.
 */
package com.ixnelor;

import static com.ixnelor.GameRunner.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SoundTest {

	@Test
	void theSoundSettingsActOnTheMusicAndTheSoundVolume() throws Throwable {
		run(main -> {
			SoundManager.setMusicVolume(0.5f);
			assertEquals(0.5f, SoundManager.music.getVolume());
			SoundManager.muteMusic();
			assertEquals(0, SoundManager.music.getVolume());
			assertTrue(SoundManager.music.isPlaying());
			SoundManager.setSoundVolume(0.4f);
			assertEquals(0.4f, SoundManager.soundVolume);
			SoundManager.playSound(5);
			SoundManager.muteSoundEffects();
			assertEquals(0, SoundManager.soundVolume);
			SoundManager.playSound(4);
			// SoundManager's state is static, so the test puts the sound volume back to full and
			// restarts the music for whatever runs next.
			SoundManager.setSoundVolume(1);
			SoundManager.playMusic();
		});
	}

	@Test
	void theAudioManagerPlaysAndStopsItsMusic() throws Throwable {
		run(main -> {
			AudioManager audio = new AudioManager();
			audio.play();
			assertTrue(audio.bg.isPlaying());
			audio.ring();
			audio.stopring();
			audio.stop();
			assertFalse(audio.bg.isPlaying());
			// This instance was built by the test, so the test disposes its background track
			// itself.
			audio.bg.dispose();
		});
	}
}
