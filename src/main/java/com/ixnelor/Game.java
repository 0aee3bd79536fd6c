/*
 * Runs one level of the game as a State that also receives keyboard input. Each update sets speed
 * and rotation from the key flags, grows the pipe render limit as an intro and starts acceleration
 * after a timer. It then moves the ship, cameras, clock, boost, speed meter, space objects and
 * trail. A clock timeout calls gameOver, which sets restart so that update calls resetLevel after
 * a delay. Passing the goal sets levelCompleted, which plays an outro and then calls nextLevel.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;

public class Game extends State implements InputProcessor{
	
	Renderer renderer;
	IxnelorMain main;
	public GameCharacter character;
	public Clock clock;
	public Boost boost;
	public SpeedMeter speedMeter;
	public Pipe pipe;
	
	public PerspectiveCamera cam,centerCam;
	public boolean isAccelerating = false,isRotatingLeft = false,isRotatingRight = false,restart = false;
	float acceleration = 0;
	
	int levelCount = 1;
	float worldTime = 0;	
	public float speed = 0;
	float maxspeed = 0.1f;
	float minspeed = -0.3f;
	
	public float pipeRenderLimit,obstacleRenderLimits,skyRenderLimit;
	
	public ParticleSystem ps;
	
	Particle trail;
	boolean fst,snd,thr = false;
	public boolean levelCompleted;
	float completeTimer;
	
	SpaceObjectManager objMan;
	public float startTimer;
	boolean soundOne,soundTwo,soundThree;
	
	public Game(IxnelorMain main) {	
		isAccelerating = false;
		
		ps = new ParticleSystem(8.0f);
		
		objMan = new SpaceObjectManager(this);
		for(int i = 0; i < 40; i++) {
			objMan.addRandomObjectAtRandomPosition(this);
		}
		pipeRenderLimit = -2.0f;
		obstacleRenderLimits = -2.0f;
		skyRenderLimit = 0f;
		character = new GameCharacter();
		clock = new Clock();
		boost = new Boost();
		speedMeter = new SpeedMeter();
		character.position.set(0, 1, 4);
		cam = new PerspectiveCamera(50, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		cam.near = 0.2f;
		cam.far = 150f;
		cam.fieldOfView = 45f;
		cam.direction.set(0,0,1);
		cam.up.set(0,1,0);
		cam.up.rotate(character.rotation, 0, 0, 1);
		// The chase camera sits 6 behind the ship and four up-vectors off the pipe axis, looking
		// 10 ahead. With rotation 0 and ship z 4, it sits at (0, 4, -2) and looks at (0, 1, 14).
		cam.position.set(0,0,character.position.z-6f).add(cam.up).add(cam.up).add(cam.up).add(cam.up);
		Vector3 temp = new Vector3(cam.up);
		temp.z += 10f + character.position.z;
		cam.lookAt(temp);
		cam.update();
		
		centerCam = new PerspectiveCamera(50, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		centerCam.near = 0.2f;
		centerCam.far = 150f;
		centerCam.fieldOfView = 67f;
		centerCam.position.set(0,0,0);
		centerCam.direction.set(0,0,1);
		centerCam.up.set(0,1,0);
		centerCam.update();
		
		this.main = main;
		this.renderer = new Renderer();
		pipe = new Pipe(this);
		worldTime =  Gdx.graphics.getDeltaTime();
		
		
		ps.update(cam, 16f);
		ParticleLoader.loadParticleEffect(Gdx.files.internal("data/trail.pep"));
		trail = ParticleSystem.acquireParticle(ParticleSettings.AcquireParticleSettings("trail_emitter"));
		ps.addParticle(trail);
	}

	@Override
	public void enter() {
		Gdx.input.setInputProcessor(this);
		SoundManager.playSound(SoundManager.SKISSING);
	}

	@Override
	public void update() {
		
		// Clamps backward speed left by collision bounces to -0.3 before input is applied.
		if(speed < minspeed) 
			speed = minspeed;
		if(!levelCompleted) {
			if(isAccelerating) {
				// Accelerating adds 0.01 per update up to 0.1; above that, as after a 0.5 boost,
				// speed bleeds off 0.006 per update instead.
				if(speed<maxspeed){
					speed+=0.01f;
				}
				else
					speed -= 0.006f;
			}
			else if(speed > 0) {
				speed-=0.1f;
				if(speed < 0)
					speed = 0;
			}
			else {
				speed = 0;
			}
			
			
			
			if(isRotatingLeft && isAccelerating) {
				character.rotation-=2;
				// Each 2-degree turn is undone if it would collide with the pipe, and the modulo
				// keeps rotation within -360 to 360.
				if(pipe.checkCollision(this)) {
					character.rotation+=2;
				}
				character.rotation = character.rotation%360;
			}
			
			if(isRotatingRight && isAccelerating) {
				character.rotation+=2;
				if(pipe.checkCollision(this)) {
					character.rotation-=2;
				}
				character.rotation = character.rotation%360;
				
			}	
		}
		if(pipeRenderLimit <= 120) {
			// Intro: the limit grows by (limit/10 + 4)/10 each update, 0.38 at the start from -2,
			// speeding up until it passes 120.
			pipeRenderLimit += (pipeRenderLimit / 10.0f +4.0f) / 10f;
		} else {
			// After the intro, acceleration starts once startTimer reaches 4 seconds of frame
			// time, and it is not restarted while the clock shakes.
			if(startTimer < 4) {
				startTimer+=Gdx.graphics.getDeltaTime();
			}
			else {
				if(!clock.shake) {
					startTimer+=Gdx.graphics.getDeltaTime();
					isAccelerating = true;
				}
			}
		}
		
		obstacleRenderLimits = pipeRenderLimit;
		pipe.update(this);

		// Only a moving ship runs movement and jump physics; otherwise the ship is just reposed
		// from its current rotation and height.
		if(isAccelerating)
			character.update(this);
		else {
			character.rotate(character.rotation);
			character.setPosition(character.position.x, character.position.y + character.jumpHeight + 0.2f, character.position.z);
		}
		
		// During the level-complete outro, the chase camera stays put so the boosting ship flies
		// away from it.
		if(!levelCompleted) {
			cam.direction.set(0,0,1);
			cam.up.set(0,1,0);
			cam.up.rotate(character.rotation, 0, 0, 1);
			cam.position.set(0,0,character.position.z-6f).add(cam.up).add(cam.up).add(cam.up).add(cam.up);
			Vector3 temp = StaticVariables.tempVec3.set(cam.up);
			temp.z += 10f + character.position.z;
			cam.lookAt(temp);
			cam.update();
		}
		
		centerCam.up.set(0,1,0);
		centerCam.up.rotate(character.rotation, 0, 0, 1);
		centerCam.update();
		
		clock.update(this);
		boost.update();
		speedMeter.update(this);

		if(restart) {
			completeTimer += 16f;
			// At 16 per update, the delay ends on the 126th update, since 2000 is not greater than
			// 2000.
			if(completeTimer > 2000) {
				restart = false;
				resetLevel(levelCount);
			}
		}
		if(levelCompleted) {
			completeTimer += 16f;
			character.boost();
			// During the outro, the clock hands sweep back to zero and the goal shrinks by 10% per
			// update.
			clock.rewind(1f - (completeTimer/2000f));
			pipe.goal.modelMatrix.scale(0.9f, 0.9f, 0.9f);
			if(completeTimer > 2000f) {
				levelCount++;
				nextLevel(levelCount);
			}
		} else {
			if(character.position.z > pipe.goal.modelMatrix.getTranslation(StaticVariables.tempVec).z) {
				levelCompleted = true;
			}
		}
		
		
		objMan.update(this);
		trail.getVariables().position.set(character.position.x, character.position.y + character.jumpHeight + 0.2f, character.position.z + character.boostPos).rotate(character.rotation, 0, 0, 1);
		
		
		if(isAccelerating)
			ps.update(cam, 16f);
		trail.steps = 0;
	}
	
	public void gameOver() {
		// Stops movement and plays sound 1; the reset itself waits for the restart delay in
		// update.
		isAccelerating = false;
		SoundManager.playSound(1);
		restart = true;
	}
	
	public void resetLevel(int levelCount) {
		nextLevel(levelCount);
		// Skips the intro: the limit gets one more growth step, to 121.6, and startTimer 10 is
		// already past 4, so acceleration starts on the next update.
		pipeRenderLimit = 120f;
		startTimer = 10f;
		soundOne = true;
		soundTwo = true;
		soundThree = true;
	}
	
	public void nextLevel(int levelCount) {
		soundOne = false;
		soundTwo = false;
		soundThree = false;
		startTimer = 0;
		boost.reset();
		clock.reset();
		isAccelerating = false;
		levelCompleted = false;
		completeTimer = 0;
		pipeRenderLimit = -2.0f;
		obstacleRenderLimits = pipe.firstObstacleAt-5f;
		skyRenderLimit = 0f;
		// The old ship's mesh and texture are freed before the new ship builds its own.
		character.mesh.dispose();
		character.texture.dispose();
		character = new GameCharacter();
		clock = new Clock();
		
		character.position.set(0, 1, 4);
		cam.direction.set(0,0,1);
		cam.up.set(0,1,0);
		cam.up.rotate(character.rotation, 0, 0, 1);
		cam.position.set(0,0,character.position.z-6f).add(cam.up).add(cam.up).add(cam.up).add(cam.up);
		Vector3 temp = new Vector3(cam.up);
		temp.z += 10f + character.position.z;
		cam.lookAt(temp);
		cam.update();
		centerCam = new PerspectiveCamera(50, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		centerCam.near = 0.2f;
		centerCam.far = 60f;
		centerCam.fieldOfView = 67f;
		centerCam.position.set(0,0,0);
		centerCam.direction.set(0,0,1);
		centerCam.up.set(0,1,0);
		centerCam.update();
		
		pipe.setLevel(levelCount);
		worldTime =  Gdx.graphics.getDeltaTime();
	}

	@Override
	public void render() {
		renderer.render(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Input.Keys.A){
			isRotatingLeft = true;
		}
		
		if(keycode == Input.Keys.D){
			isRotatingRight = true;
		}
		
		if(keycode == Input.Keys.SPACE){
			// A jump is queued only while moving, and only when the ship rests on a surface or
			// would land one gravity step down.
			if(character.isJumpReady(this) && isAccelerating)
				character.newJumpInitiated = true;
		}
		
		if(keycode == Input.Keys.R){
			resetLevel(levelCount);
		}
		
		if(keycode == Input.Keys.H) {
			levelCount++;
			nextLevel(levelCount);
		}
		
		if(keycode == Input.Keys.J && levelCount > 1) {
			levelCount--;
			nextLevel(levelCount);
		}
		
		// Boost works once per level, since only boost.reset, called from nextLevel, clears
		// activated.
		if(keycode == Input.Keys.W && !boost.activated && isAccelerating) {
			speed += 0.5f;
			SoundManager.playSound(4);
			
			boost.activate();
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if(keycode == Input.Keys.A){
			isRotatingLeft = false;
		}
		
		if(keycode == Input.Keys.D){
			isRotatingRight = false;
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
