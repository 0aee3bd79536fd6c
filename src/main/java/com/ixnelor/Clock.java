/*
 * Drives the on-screen timer: while the game accelerates, each update advances a counter that
 * turns a slow and a fast hand. Once the slow hand passes a full turn it calls gameOver and starts
 * a shake that cycles clock sprites 3 to 5 and wobbles all three sprites.
 */
package com.ixnelor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Clock {
	public int count = 0;
	
	int anime = 3;
	int dir = 1;
	float timer = 0;
	
	public boolean shake = false;
	public Sprite spriteClock;
	public Sprite spriteTick;
	public Sprite spriteTickS;
	

	public Clock(){
		spriteClock = StaticVariables.clocksprites[0];
		spriteClock.setPosition(640 - 128f/2 + 128/2 - 4, 40 - 128f/2 + 128f/2 - 4);
		spriteClock.setSize(128f, 128f);
		
		spriteTick = StaticVariables.clocksprites[1];
		spriteTick.setPosition(640 - 128f/2 + 128/2 - 4, 40 - 128f/2 + 128f/2 - 4);
		spriteTick.setSize(128f, 128f);
		spriteTick.setOrigin(128f/2, 128f/2);
		spriteTickS = StaticVariables.clocksprites[2];
		spriteTickS.setPosition(640 - 128f/2 + 128/2 - 4, 40 - 128f/2 + 128f/2 - 4);
		spriteTickS.setSize(128f, 128f);
		spriteTickS.setOrigin(128f/2, 128f/2);
	}
	
	public void reset(){
		count = 0;
		shake = false;
		spriteClock = StaticVariables.clocksprites[0];
		spriteClock.setPosition(640 - 128f/2 + 128/2 - 4, 40 - 128f/2 + 128f/2 - 4);
		spriteClock.setSize(128f, 128f);
		
		spriteTick.setRotation((-0.16f * 3.6f * count));
		spriteTickS.setRotation((-0.16f * 36f * count));
	}
	
	public void rewind(float percent){
		// Scales the stored count without changing it, so the hands can sweep from full (percent
		// 1) back to zero (percent 0).
		float newCount = count * percent;
		spriteTick.setRotation((-0.16f * 3.6f * newCount));
		spriteTickS.setRotation((-0.16f * 36f * newCount));
	}
	
	public void update(Game game){
		// Outside a shake, every update restores the idle sprite and stops sound 1.
		if(!shake) {
			spriteClock = StaticVariables.clocksprites[0];
			SoundManager.stopSound(1);
		}
		
		if(game.isAccelerating && !game.levelCompleted){
		
			count++;
			// The slow hand turns 0.576 degrees per count and the fast hand ten times that, so the
			// slow hand passes -360 at count 626.
			spriteTick.setRotation((-0.16f * 3.6f * count));
			spriteTickS.setRotation((-0.16f * 36f * count));
			
			if(spriteTick.getRotation() < -360){
				//detect time-out
				game.gameOver();
				shake = true;
			}

		}
		
		if(shake) {
			// Adding 16 per update gives a new shake frame about every seventh update (16 × 7 =
			// 112 > 100); the remainder carries over.
			timer += 16f;
			if(timer > 100) {
				timer -= 100;
				anime++;
				if(anime >5) {
					anime = 3;
				}
				spriteClock = StaticVariables.clocksprites[anime];
				spriteClock.setPosition(640 - 128f/2 + 128/2 - 4, 40 - 128f/2 + 128f/2 - 4);
				spriteClock.rotate(5*dir);
				spriteTick.rotate(5*dir);
				spriteTickS.rotate(5*dir);
				spriteClock.setOrigin(128f/2, 128f/2);
				dir *= -1;
				spriteClock.setSize(128f, 128f);
			}
		}
	}
}
