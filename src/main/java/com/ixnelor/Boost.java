/*
 * Tracks a one-shot boost: once activated, each update drains recharge until reset restores it.
 */
package com.ixnelor;

import com.badlogic.gdx.graphics.Texture;

public class Boost {
	public boolean activated = false;
	public Texture boostTex;
	float recharge = 1;
	
	public Boost() {
		boostTex = StaticVariables.boostTex;
	}
	public void reset() {
		activated = false;
		recharge = 1;
	}
	public void activate() {
		activated = true;
	}
	public void update() {
		if(activated) {
			// Drains 0.05 per update, so from 1 it reaches 0 after 20 updates and is clamped
			// there.
			recharge -= 0.05f;
			if(recharge < 0) {
				recharge = 0;
			}
		}
	}
}
