/*
 * Holds the speedometer dial and needle sprites and eases a needle angle toward a target derived
 * from g.speed on each update.
 */
package com.ixnelor;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

public class SpeedMeter {
	
	public Sprite speedSprite;
	public Sprite speedPinSprite;
	
	float rotation = 0;
	float rotationTarget = 0;
	
	public SpeedMeter()
	{
		speedSprite = StaticVariables.speedSprite;
		speedPinSprite = StaticVariables.speedPinSprite;
		speedSprite.setPosition(64, 36);
		speedPinSprite.setPosition(64, 36);
		speedSprite.setSize(128, 128);
		speedPinSprite.setSize(128, 128);
		
	}
	
	public void update(Game g)
	{
		// Example: speed 0.15 gives 0.25, whose square root is 0.5, so the target is -125; any
		// speed of 0.6 or more gives -250.
		float rotationPercent = (float) Math.sqrt(MathUtils.clamp(g.speed/ 0.6f,0,1));
		rotationTarget = -250 * rotationPercent;
		
		// Closes half the remaining gap per call.
		rotation += (rotationTarget - rotation) * 0.5f;		
	}
	

}
