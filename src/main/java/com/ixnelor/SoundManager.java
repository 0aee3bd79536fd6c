/*
 * Holds the game's music track and sound effects as statics created when the class is first used,
 * so Gdx.audio must be ready by then. Effects are looked up by integer id in one map and played at
 * a shared volume factor, while the music track is controlled separately.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class SoundManager 
{
	public Music bg;
	public Sound tick;
	public Sound ring;
	/**
	 * The music volume is set directly on this track, apart from the effect volume.
	 */
	static Music music = Gdx.audio.newMusic(Gdx.files.internal("data/Sounds/ixnelor.mp3"));
	/**
	 * Factor applied by playSound to every effect; changing it does not affect sounds already
	 * playing.
	 */
	static float soundVolume = 1f;
	public static final int SKISSING = 0;
	/**
	 * Ids 0, 1, 2, 4, 5 and 6 have entries; 3 has none.
	 */
	static ObjectMap<Integer,Sound> soundmap = initiateSounds();
	
	private static ObjectMap<Integer,Sound> initiateSounds()
	{
		ObjectMap<Integer,Sound> tempMap = new ObjectMap<Integer,Sound>();
		tempMap.put(SKISSING, Gdx.audio.newSound(Gdx.files.internal("data/Sounds/skiss.mp3")));
		tempMap.put(1, Gdx.audio.newSound(Gdx.files.internal("data/Sounds/ring.wav")));
		tempMap.put(2, Gdx.audio.newSound(Gdx.files.internal("data/Sounds/tick.mp3")));
		tempMap.put(4, Gdx.audio.newSound(Gdx.files.internal("data/Sounds/boost.mp3")));
		tempMap.put(5, Gdx.audio.newSound(Gdx.files.internal("data/Sounds/beep_low.wav")));
		tempMap.put(6,Gdx.audio.newSound(Gdx.files.internal("data/Sounds/beep_high.wav")));
		
		
		return tempMap;
	}
	
	public static void playMusic()
	{
		// Resets the volume to 0.3 on every call, undoing muteMusic or setMusicVolume.
		music.setLooping(true);
		music.setVolume(0.3f);
		music.play();
	}
	
	public static void playSound(int soundNumber)
	{
		// The two beeps play at a tenth of the sound volume and every other sound at the sound
		// volume. For an id with no entry, get returns null and the play call throws
		// NullPointerException.
		if(soundNumber==5||soundNumber==6){
			soundmap.get(soundNumber).play(0.1f * soundVolume);
		}
			else
	soundmap.get(soundNumber).play(soundVolume);
	}
	
	public static void stopSound(int soundNumber)
	{
		// libGDX stops every playing instance of this sound; an id without an entry throws
		// NullPointerException.
		soundmap.get(soundNumber).stop();
	}
	
	public static void muteSoundEffects()
	{
		soundVolume = 0;
	}
	
	/**
	 * Sets the volume to zero without pausing, so the track keeps its place and playMusic or
	 * setMusicVolume make it heard again.
	 */
	public static void muteMusic()
	{
		music.setVolume(0);
	}
	
	public static void setMusicVolume(float volume)
	{
		music.setVolume(volume);
	}
	
	public static void setSoundVolume(float volume)
	{
		soundVolume = volume;
	}
	
	
	
	
}
