/*
 * Loads global textures and sprites in static initialisers and offers shared scratch vectors and a
 * matrix. Fields initialise in textual order as the class loads, so each texture load needs
 * Gdx.files and a GL context ready by then. Sprites here are single shared instances: SpeedMeter
 * takes speedSprite and speedPinSprite directly, so its setPosition and setSize calls change them
 * for every user.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class StaticVariables {
	
	public static SpriteBatch spriteBatch = new SpriteBatch();
	
	/**
	 * Full texture, no region, with default filtering.
	 */
	public static Sprite MenuBackground = new Sprite(new Texture(Gdx.files.internal("data/MenuBg.png")));
	
	/**
	 * Six clock layers: face, minute pointer, second pointer and three shake frames.
	 */
	public static Sprite[] clocksprites = createClock();
	
	/**
	 * Scratch objects shared by every caller; a value held in one is overwritten by any other code
	 * that uses it, so it must not be kept across such calls.
	 */
	public static Vector3 tempVec = new Vector3();
	public static Vector3 tempVec2 = new Vector3();
	public static Vector3 tempVec3 = new Vector3();
	
	public static Vector2 temp2Vec = new Vector2();
	public static Vector2 temp2Vec2 = new Vector2();
	public static Vector2 temp2Vec3 = new Vector2();
	
	public static Matrix4 tempMatrix = new Matrix4();
	

	public static Texture boostTex = createBoostSprite();
	public static Sprite speedSprite = createSpeedSprite();
	public static Sprite speedPinSprite = createSpeedPinSprite();
	

	private static Sprite[] createClock() {
		Sprite[] clocksprites = new Sprite[6];
		
		// Each clock sprite takes the 256x256 region from the texture origin; only this face
		// texture is set to linear filtering.
		clocksprites[0] = new Sprite(new Texture(Gdx.files.internal("data/fclock_fixed.png")), 0, 0, 256, 256);
		clocksprites[0].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		clocksprites[1] = new Sprite(new Texture(Gdx.files.internal("data/fclockpoint.png")), 0, 0, 256, 256);
		clocksprites[2] = new Sprite(new Texture(Gdx.files.internal("data/fclockpointsec.png")), 0, 0, 256, 256);
		
		clocksprites[3] = new Sprite(new Texture(Gdx.files.internal("data/fclock_shake1.png")), 0, 0, 256, 256);
		clocksprites[4] = new Sprite(new Texture(Gdx.files.internal("data/fclock_shake2.png")), 0, 0, 256, 256);
		clocksprites[5] = new Sprite(new Texture(Gdx.files.internal("data/fclock_shake3.png")), 0, 0, 256, 256);
		
		return clocksprites;
	}
	
	private static Sprite createSpeedPinSprite()
	{
		// Uses a 128x128 region and linear filtering, matching the size SpeedMeter assigns.
		Sprite speedpin = new Sprite(new Texture(Gdx.files.internal("data/speedpointer.png")), 0, 0, 128, 128);
		speedpin.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return speedpin;
	}
	
	private static Sprite createSpeedSprite()
	{
		Sprite speed = new Sprite(new Texture(Gdx.files.internal("data/speed.png")), 0, 0, 128, 128);
		speed.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return speed;
	}
	
	private static Texture createBoostSprite()
	{
		Texture boost = new Texture(Gdx.files.internal("data/boost.png"));
		boost.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return boost;
	}

}
