/*
 * Draws a frame of the game with OpenGL ES 2 through libGDX: background quads placed ahead of the
 * character, the pipe segments, obstacles, goal, character, particles and a 2D overlay. The
 * constructor compiles all shader programs and loads every texture up front. The public render
 * methods then call the private passes in a fixed order, switching depth test, depth writes,
 * blending and culling around each pass. Every pass reads scene state from the Game passed in and
 * shares two scratch matrices, mvp_Matrix and skyModel, which each draw overwrites before use.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Renderer 
{

	ShaderProgram pipeShader;
	ShaderProgram simpleShader;
	ShaderProgram obstacleShader;
	ShaderProgram wavyShader;
	ShaderProgram particleShader;
	
	Texture skyTex;
	Texture sunTex;
	Texture spaceshipTex;
	Texture spaceTrailTex;
	Texture planetTex;
	Texture astroTex;
	Texture planet2Tex;
	Texture ufoTex;
	Texture yahoo;
	
	Sprite traffic1;
	Sprite traffic2;
	Sprite traffic3;
	Sprite traffic4;
	
	Mesh skyMesh;
	
	/**
	 * Scratch matrix reused by every pass: each draw sets it to the camera's combined matrix and
	 * then multiplies by that object's model matrix, so no value carries over between draws.
	 */
	Matrix4 mvp_Matrix;
	/**
	 * Scratch model matrix for the background quads; each layer in renderSky resets it with
	 * setToTranslation before scaling and rotating, so layers do not inherit each other's
	 * transforms.
	 */
	Matrix4 skyModel;

	/**
	 * Phase passed to the wavy shader; renderSky advances it by three per second of frame time and
	 * wraps it below 6.3.
	 */
	float time = 0;
	Vector3 denJavlaVectorn;
	/**
	 * Slow clock for background motion, advanced by 0.15 per second and wrapped at 200, so one
	 * cycle lasts about 1333 seconds.
	 */
	float shipTimer = 0;
	
	public Renderer()
	{
		// Each shader is compiled from a vertex and a fragment source read from internal files; a
		// failed compile throws GdxRuntimeException carrying the compiler log, so construction
		// stops instead of keeping a program that did not compile.
		pipeShader = new ShaderProgram(Gdx.files.internal("data/Shaders/pipe.vert").readString(), Gdx.files.internal("data/Shaders/pipe.frag").readString());
		if (!pipeShader.isCompiled()) {
				throw new GdxRuntimeException("Couldn't compile shader: " + pipeShader.getLog());
		}
		
		simpleShader = new ShaderProgram(Gdx.files.internal("data/Shaders/simple.vert").readString(), Gdx.files.internal("data/Shaders/simple.frag").readString());
		if (!simpleShader.isCompiled()) {
				throw new GdxRuntimeException("Couldn't compile simple shader: " + simpleShader.getLog());
		}
		
		obstacleShader = new ShaderProgram(Gdx.files.internal("data/Shaders/obstacle.vert").readString(), Gdx.files.internal("data/Shaders/obstacle.frag").readString());
		if (!obstacleShader.isCompiled()) {
				throw new GdxRuntimeException("Couldn't compile simple shader: " + obstacleShader.getLog());
		}
		
		wavyShader = new ShaderProgram(Gdx.files.internal("data/Shaders/wavyness.vert").readString(), Gdx.files.internal("data/Shaders/wavyness.frag").readString());
		if (!wavyShader.isCompiled()) {
				throw new GdxRuntimeException("Couldn't compile simple shader: " + wavyShader.getLog());
		}
		
		particleShader = new ShaderProgram(Gdx.files.internal("data/Shaders/billboardShader.vert").readString(), Gdx.files.internal("data/Shaders/billboardShader.frag").readString());
		if (!particleShader.isCompiled()) {
				throw new GdxRuntimeException("Couldn't compile simple shader: " + particleShader.getLog());
		}
		
		mvp_Matrix = new Matrix4();
		skyModel = new Matrix4();
		
		// Textures use linear filtering for both minification and magnification, so scaled quads
		// are smoothed rather than pixelated.
		skyTex = new Texture(Gdx.files.internal("data/skydome2.png"));
		skyTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		sunTex = new Texture(Gdx.files.internal("data/solen2.png"));
		sunTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		spaceshipTex = new Texture(Gdx.files.internal("data/spaceship.png"));
		spaceshipTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		spaceTrailTex = new Texture(Gdx.files.internal("data/spaceshipTrail.png"));
		spaceTrailTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		planetTex = new Texture(Gdx.files.internal("data/planet.png"));
		planetTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		planet2Tex = new Texture(Gdx.files.internal("data/planet2.png"));
		planet2Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		astroTex = new Texture(Gdx.files.internal("data/astro.png"));
		astroTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		ufoTex = new Texture(Gdx.files.internal("data/ufo.png"));
		ufoTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		yahoo = new Texture(Gdx.files.internal("data/yahoo.png"));
		yahoo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Four traffic light states, drawn one at a time by renderGui depending on the start
		// countdown.
		traffic1 = new Sprite(new Texture(Gdx.files.internal("data/traffic_off.png")));
		traffic2 = new Sprite(new Texture(Gdx.files.internal("data/traffic_1.png")));
		traffic3 = new Sprite(new Texture(Gdx.files.internal("data/traffic_2.png")));
		traffic4 = new Sprite(new Texture(Gdx.files.internal("data/traffic_3.png")));
		
		// All background layers draw this one shared quad as a triangle fan and differ only in
		// texture, shader and model matrix.
		skyMesh = StaticAssets.quadMesh;
		
		// Pedantic is a static libGDX flag, so from here on setting a uniform name that a program
		// lacks throws for every shader program, including the ones compiled above.
		ShaderProgram.pedantic = true;
		
	}
	
	/**
	 * Draws only the background, plus the particles and overlay when stars is true; the pipe,
	 * obstacles, goal and character are not drawn.
	 */
	public void render(State state, Game g, boolean stars)
	{
		
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDisable(GL20.GL_CULL_FACE);
		renderSky(g);
		
		if(stars)
		{
			renderParticles(g);
			renderGui(g);

		}
	}
	
	
	/**
	 * Full game frame. The pipe comes before the sky, and since the sky writes no depth, pipe
	 * pixels nearer the camera stay in front; particles follow the solid geometry so their depth
	 * test sees it, and the overlay comes last with depth testing off so it covers everything.
	 */
	public void render(Game g)
	{
		
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDisable(GL20.GL_CULL_FACE);
		renderPipe(g);
		renderSky(g);
		renderObstacles(g);
		//Render the final goal..
		if(g.levelCompleted )
		{
			// Once the level is completed the character is drawn before the goal; otherwise the
			// goal goes first. With blending on, this order changes how the two combine where they
			// overlap.
			renderCharacter(g);
			renderGoal(g);
		}
		else
		{
			renderGoal(g);
			renderCharacter(g); 
		}
		renderParticles(g);
		
		
		renderGui(g);
		
		
	}
	/**
	 * Draws the goal mesh with blending through the obstacle shader; its limit uses
	 * pipeRenderLimit plus the character's z, the same reference as the pipe rather than the
	 * obstacle limit.
	 */
	private void renderGoal(Game g) 
	{
		Gdx.gl.glEnable(GL20.GL_BLEND);
		obstacleShader.begin();
		{
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(g.pipe.goal.modelMatrix);
			g.pipe.goal.texture.bind(0);
			obstacleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			obstacleShader.setUniformMatrix("u_modelMatrix", g.pipe.goal.modelMatrix);
			obstacleShader.setUniformf("limit", g.pipeRenderLimit + g.character.position.z);
			obstacleShader.setUniformi("s_texture", 0);
			g.pipe.goal.mesh.render(obstacleShader, GL20.GL_TRIANGLES);
		}
		obstacleShader.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
					
		
	}
	/**
	 * Draws two billboard meshes, the particles and then the smoke, with the same particle shader,
	 * camera view and projection and the texture on unit 0. Depth testing stays on so solid
	 * geometry hides particles behind it, while depth writes are off so overlapping transparent
	 * particles do not cut each other out. At the end culling is left on, blending off and depth
	 * writes on.
	 */
	private void renderParticles(Game g) 
	{
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glDepthMask(false);
		Gdx.gl.glDisable(GL20.GL_CULL_FACE);
		
		if(true)
		{
			Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
			if(true)
				StaticAssets.particle_texture.bind(0);
			else
				StaticAssets.particle_texture.bind(0);
		}
		
		// Standard alpha blending: the source is weighted by its alpha and the destination by one
		// minus that alpha.
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		
		particleShader.begin();
		{
			particleShader.setUniformf("rowsCols", g.ps.rowsAndCols);		
			particleShader.setUniformMatrix("u_viewMatrix", g.cam.view);
			particleShader.setUniformMatrix("u_projMatrix", g.cam.projection);
			ParticleSystem.particleMesh.render(particleShader, GL20.GL_TRIANGLES);
		}
		particleShader.end();
		
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		
		particleShader.begin();
		{
			particleShader.setUniformi("s_texture", 0);
			particleShader.setUniformf("rowsCols", g.ps.rowsAndCols);		
			particleShader.setUniformMatrix("u_viewMatrix", g.cam.view);
			particleShader.setUniformMatrix("u_projMatrix", g.cam.projection);
			ParticleSystem.smokeMesh.render(particleShader, GL20.GL_TRIANGLES);
		}
		particleShader.end();
		
		
		Gdx.gl.glEnable(GL20.GL_CULL_FACE);
		Gdx.gl.glDisable(GL20.GL_BLEND);
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDepthMask(true);
		
		
		
	}
	/**
	 * Draws the 2D overlay through the shared sprite batch with depth test and culling off, then
	 * turns both back on.
	 */
	private void renderGui(Game g) 
	{
		Gdx.gl.glDisable(GL20.GL_CULL_FACE);
		Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
		
		StaticVariables.spriteBatch.begin();
		
		// The clock is optional; without one only the countdown, speed meter and boost bar are
		// drawn.
		if(g.clock!=null)
		{
			g.clock.spriteClock.draw(StaticVariables.spriteBatch);
			g.clock.spriteTick.draw(StaticVariables.spriteBatch);
			g.clock.spriteTickS.draw(StaticVariables.spriteBatch);	
		}
		// Countdown lights, shown only while pipeRenderLimit is positive. The first branch whose
		// bound exceeds startTimer wins: startTimer 2.5 fails the checks below 1 and below 2 and
		// shows traffic3. Each lit stage plays its beep once, guarded by a flag in Game, so the
		// sound is not retriggered every frame; from 4 on no light is drawn.
		if(g.startTimer<1&&g.pipeRenderLimit>0)
		{
			traffic1.setSize(128, 128);
			traffic1.setPosition(Gdx.graphics.getWidth()/2-traffic1.getWidth()/2, Gdx.graphics.getHeight()-400);
			traffic1.draw(StaticVariables.spriteBatch);
		}
		else if(g.startTimer<2&&g.pipeRenderLimit>0)
		{
			if(!g.soundOne)
			{
				g.soundOne = true;
				SoundManager.playSound(5);
			}
			traffic2.setSize(128, 128);
			traffic2.setPosition(Gdx.graphics.getWidth()/2-traffic1.getWidth()/2, Gdx.graphics.getHeight()-400);
			traffic2.draw(StaticVariables.spriteBatch);
			
		}
		else if(g.startTimer<3&&g.pipeRenderLimit>0)
		{
			if(!g.soundTwo)
			{
				g.soundTwo = true;
				SoundManager.playSound(5);
			}
			traffic3.setSize(128, 128);
			traffic3.setPosition(Gdx.graphics.getWidth()/2-traffic1.getWidth()/2, Gdx.graphics.getHeight()-400);
			traffic3.draw(StaticVariables.spriteBatch);
			
		}
		else if(g.startTimer<4&&g.pipeRenderLimit>0)
		{
			if(!g.soundThree)
			{
				g.soundThree = true;
				SoundManager.playSound(6);
			}
			traffic4.setSize(128, 128);
			traffic4.setPosition(Gdx.graphics.getWidth()/2-traffic1.getWidth()/2, Gdx.graphics.getHeight()-400);
			traffic4.draw(StaticVariables.spriteBatch);
			
		}
		
		g.speedMeter.speedSprite.draw(StaticVariables.spriteBatch);
		// The pin sprite's rotation is the meter's rotation plus a fixed 125 degree offset.
		g.speedMeter.speedPinSprite.setRotation(g.speedMeter.rotation+125);
		g.speedMeter.speedPinSprite.draw(StaticVariables.spriteBatch);
		// Boost bar at 104,36, 50 wide and 50 times recharge tall. The texture coordinates run
		// from v 1 to 1 minus recharge, so the quad shows a matching slice of the image instead of
		// squashing all of it: with recharge 0.5 the bar is 25 high and shows half the texture.
		StaticVariables.spriteBatch.draw(g.boost.boostTex,104,36,50,50*(g.boost.recharge),0,1,1,1-g.boost.recharge);
		
		StaticVariables.spriteBatch.end();
		
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glEnable(GL20.GL_CULL_FACE);
	}
	/**
	 * Draws the character mesh with blending through the obstacle shader, using
	 * obstacleRenderLimits plus the character's z as the limit.
	 */
	private void renderCharacter(Game g) 
	{
		Gdx.gl.glEnable(GL20.GL_BLEND);
		obstacleShader.begin();
		{
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(g.character.modelMatrix);
			g.character.texture.bind(0);
			obstacleShader.setUniformMatrix("u_modelMatrix", g.character.modelMatrix);
			obstacleShader.setUniformf("limit", g.obstacleRenderLimits + g.character.position.z);
			obstacleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			obstacleShader.setUniformi("s_texture", 0);
			g.character.mesh.render(obstacleShader, GL20.GL_TRIANGLES);
			// Above speed 0.4 the same mesh is drawn a second time with the yahoo texture, shifted
			// and doubled in size. The translate and scale change the character's own model matrix
			// in place, so anything that reads it later in the frame sees the changed transform.
			if(g.speed>0.4)
			{
				
				yahoo.bind(0);
				
				g.character.modelMatrix.translate(-0.3f, 0.4f, 0);
				g.character.modelMatrix.scale(2, 2, 2);
				mvp_Matrix.set(g.cam.combined);
				mvp_Matrix.mul(g.character.modelMatrix);
				obstacleShader.setUniformMatrix("u_modelMatrix", g.character.modelMatrix);
				obstacleShader.setUniformf("limit", g.obstacleRenderLimits + g.character.position.z);
				obstacleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
				obstacleShader.setUniformi("s_texture", 0);
				g.character.mesh.render(obstacleShader, GL20.GL_TRIANGLES);
			}
		}
		obstacleShader.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
		
	}
	/**
	 * Draws the cube obstacles and, if any ramps exist, the ramp mesh. Both use the one shared
	 * obstacleModel matrix and the obstacle texture, and the uniforms are set again with the same
	 * values before the ramp draw.
	 */
	private void renderObstacles(Game g) 
	{
		
		// Bound before the shader begins; s_texture is set to unit 0 so the shader samples this
		// texture.
		g.pipe.obstacleTexture.bind(0);
		obstacleShader.begin();
		{
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(g.pipe.obstacleModel);
			obstacleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			obstacleShader.setUniformMatrix("u_modelMatrix", g.pipe.obstacleModel);
			obstacleShader.setUniformf("limit", g.obstacleRenderLimits + g.character.position.z);
			obstacleShader.setUniformi("s_texture", 0);
			g.pipe.cubeObstacleMesh.render(obstacleShader, GL20.GL_TRIANGLES);

			if(g.pipe.ramps.size>0)
			{

				mvp_Matrix.set(g.cam.combined);
				mvp_Matrix.mul(g.pipe.obstacleModel);
				obstacleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
				obstacleShader.setUniformMatrix("u_modelMatrix", g.pipe.obstacleModel);
				obstacleShader.setUniformf("limit", g.obstacleRenderLimits + g.character.position.z);
				obstacleShader.setUniformi("s_texture", 0);
				g.pipe.rampMesh.render(obstacleShader, GL20.GL_TRIANGLES);
			}
		}
		obstacleShader.end();
	}
	/**
	 * Draws the shared pipe mesh once per pipe part, with each part's model matrix and a limit of
	 * pipeRenderLimit plus the character's z.
	 */
	public void renderPipe(Game g)
	{
		pipeShader.begin();
		{
			for(PipePart p: g.pipe.pipeParts)
			{
				mvp_Matrix.set(g.cam.combined);
				mvp_Matrix.mul(p.modelMatrix);
				pipeShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
				pipeShader.setUniformMatrix("u_modelMatrix", p.modelMatrix);
				pipeShader.setUniformf("limit", g.pipeRenderLimit + g.character.position.z);
				
				// u_vpMatrix gets the center camera's view matrix times the part's model matrix,
				// with no projection; mvp_Matrix can be overwritten here because u_mvpMatrix has
				// already been uploaded.
				mvp_Matrix.set(g.centerCam.view);
				mvp_Matrix.mul(p.modelMatrix);
				pipeShader.setUniformMatrix("u_vpMatrix", mvp_Matrix);
				PipePart.pipeMesh.render(pipeShader, GL20.GL_TRIANGLES);
				
			}
			
		}
		pipeShader.end();
	}
	
	/**
	 * Draws the background as textured quads placed at fixed offsets ahead of the character's z,
	 * so they keep their distance as the character moves: sky and sun at 100, UFO at 94, second
	 * planet at 80, planet at 70, ship at 50, astronaut at 40. Blending is on and depth writes are
	 * off throughout, so these quads never hide later geometry, and both states are restored at
	 * the end.
	 */
	public void renderSky(Game g)
	{
		Gdx.gl.glDepthMask(false);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		
		time += Gdx.graphics.getDeltaTime() * 3f;
		// Wraps the phase: 6.2 plus a 0.05 second frame times three gives 6.35, which becomes
		// 0.05.
		time = time % 6.3f; 
		
		shipTimer = (shipTimer + Gdx.graphics.getDeltaTime() * 0.15f)%200;
		
		//1 STJÄRNHIMMEL
		skyModel.setToTranslation(0, 0, g.character.position.z + 100);
		// scale post-multiplies, so it sizes the quad in its local space and leaves the
		// translation unscaled.
		skyModel.scale(60,60,1);
		skyTex.bind(0);
		simpleShader.begin();
		{
			simpleShader.setUniformi("s_texture", 0);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			simpleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(simpleShader, GL20.GL_TRIANGLE_FAN);
		}
		
		//2 PLANET
		skyModel.setToTranslation(-28, -15, g.character.position.z + 70);
		skyModel.scale(5, 5 , 1);
		planetTex.bind(0);
		simpleShader.begin();
		{
			simpleShader.setUniformi("s_texture", 0);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			simpleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(simpleShader, GL20.GL_TRIANGLE_FAN);
		}
		
		//3 ASTRO
		skyModel.setToTranslation(-10, 10, g.character.position.z + 40);
		skyModel.scale(1, 1 , 1);
		// The spin angle in degrees grows by 100 for each unit of shipTimer.
		skyModel.rotate(0, 0, 1, shipTimer*100);
		astroTex.bind(0);
		{
			simpleShader.setUniformi("s_texture", 0);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			simpleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(simpleShader, GL20.GL_TRIANGLE_FAN);
		}
		
		//4 PLANET2
		skyModel.setToTranslation(18, -35, g.character.position.z + 80);
		skyModel.scale(4, 4 , 1);
		planet2Tex.bind(0);
		simpleShader.begin();
		{
			simpleShader.setUniformi("s_texture", 0);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			simpleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(simpleShader, GL20.GL_TRIANGLE_FAN);
		}
		simpleShader.end();
		
		//5.1 SUN
		skyModel.setToTranslation(StaticVariables.tempVec3.set(0, 0, g.character.position.z + 100));
		skyModel.scale(20,20,1);
		sunTex.bind(0);
		wavyShader.begin();
		{
			wavyShader.setUniformi("s_texture", 0);
			// The sun's wave phase is time; the trail below uses twice that.
			wavyShader.setUniformf("time", time);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			wavyShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(wavyShader, GL20.GL_TRIANGLE_FAN);
		}
		wavyShader.end();
		
		//5.2 UFO
		skyModel.setToTranslation(StaticVariables.tempVec3.set(50*MathUtils.sin((shipTimer*0.4f)), (50*MathUtils.sin((shipTimer*0.4f))-50) ,g.character.position.z + 94));
		// The UFO's x and y are both 50 times the same sine, with y shifted down by 50, so it
		// slides along a diagonal between -50,-100 and 50,0 as shipTimer grows.
		skyModel.scale(4.5f,4.5f,1);
		skyModel.rotate(0,0,1,shipTimer*75);
		ufoTex.bind(0);
		simpleShader.begin();
		{
			simpleShader.setUniformi("s_texture", 0);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			simpleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(simpleShader, GL20.GL_TRIANGLE_FAN);
		}
		
		//6.1 SPACE SHIP
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		skyModel.setToTranslation(20, -2, g.character.position.z + 50);
		skyModel.scale(5,5,1);
		// The ship starts at 35 degrees and turns clockwise by 5 degrees per unit of shipTimer.
		// The translate after the rotate moves it shipTimer units along its rotated y axis, five
		// world units each because of the scale, so it travels the way it points.
		skyModel.rotate(0,0,1,35-5*shipTimer);
		skyModel.translate(0,shipTimer ,0);
		spaceshipTex.bind(0);
		simpleShader.begin();
		{
			simpleShader.setUniformi("s_texture", 0);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			simpleShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(simpleShader, GL20.GL_TRIANGLE_FAN);
		}
		simpleShader.end();
		
		//6.2 SPACE TRAIL
		spaceTrailTex.bind(0);
		// The trail reuses the ship's skyModel unchanged, so it is drawn over the same quad with
		// the wavy shader.
		wavyShader.begin();
		{
			wavyShader.setUniformi("s_texture", 0);
			wavyShader.setUniformf("time", time*2);
			mvp_Matrix.set(g.cam.combined);
			mvp_Matrix.mul(skyModel);
			wavyShader.setUniformMatrix("u_mvpMatrix", mvp_Matrix);
			skyMesh.render(wavyShader, GL20.GL_TRIANGLE_FAN);
		}
		wavyShader.end();
		
		// Restores depth writes and turns blending off for the passes that follow.
		Gdx.gl.glDepthMask(true);
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	
	
}
