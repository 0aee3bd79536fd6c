package com.ixnelor;

import com.badlogic.gdx.files.FileHandle;

/**
 * Reads a particle-effect file: "settings NAME" starts the settings of that name, and each line
 * after it calls one setter with its values. Blank lines and lines starting with # are skipped.
 */
public class ParticleLoader {

	public static void loadParticleEffect(FileHandle file) {
		ParticleSettings settings = null;
		for (String line : file.readString().split("\n")) {
			String[] t = line.trim().split("\\s+");
			switch (t[0]) {
			case "settings":
				settings = ParticleSettings.AcquireParticleSettings(t[1]);
				// Loading again replaces the emitters instead of adding to them.
				EmitterPattern_Variables.poolAll(settings.emitters);
				break;
			case "position":
				settings.setPosition(f(t, 1), f(t, 2), f(t, 3));
				break;
			case "texture":
				settings.set(Integer.parseInt(t[1]));
				break;
			case "color":
				settings.setColor(f(t, 1), f(t, 2), f(t, 3), f(t, 4));
				break;
			case "steps":
				settings.setSteps(Integer.parseInt(t[1]), f(t, 2));
				break;
			case "linear":
				settings.setLinearMovement();
				settings.setLinearMovementParameters(f(t, 1), f(t, 2), f(t, 3), f(t, 4));
				break;
			case "size":
				settings.setSizeProperties(f(t, 1), f(t, 2), f(t, 3), f(t, 4));
				break;
			case "fade":
				settings.setFade(Boolean.parseBoolean(t[1]), Boolean.parseBoolean(t[2]));
				break;
			case "smoke":
				settings.isSmoke = true;
				break;
			case "emitter":
				// emitter ID FREQUENCY SETTINGS minX maxX minY maxY minZ maxZ: the offsets are the
				// random range of a random trail and the start range of a suck.
				EmitterPattern_Variables emitter = EmitterPattern_Variables.acquire();
				emitter.emitId = Integer.parseInt(t[1]);
				emitter.emitFrequency = Integer.parseInt(t[2]);
				emitter.settings = t[3];
				emitter.random_minX = emitter.suck_minX = f(t, 4);
				emitter.random_maxX = emitter.suck_maxX = f(t, 5);
				emitter.random_minY = emitter.suck_minY = f(t, 6);
				emitter.random_maxY = emitter.suck_maxY = f(t, 7);
				emitter.random_minZ = emitter.suck_minZ = f(t, 8);
				emitter.random_maxZ = emitter.suck_maxZ = f(t, 9);
				settings.emitters.add(emitter);
				break;
			}
		}
	}

	private static float f(String[] t, int i) {
		return Float.parseFloat(t[i]);
	}
}
