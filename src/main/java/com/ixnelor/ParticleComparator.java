package com.ixnelor;

import java.util.Comparator;

/**
 * Orders particles far to near by their distance, so blended particles draw back to front.
 */
public class ParticleComparator implements Comparator<Particle> {
	private static final ParticleComparator instance = new ParticleComparator();

	public static ParticleComparator getInstance() {
		return instance;
	}

	@Override
	public int compare(Particle a, Particle b) {
		return Float.compare(b.distance, a.distance);
	}
}
