/*
 * Models the player's ship as a single textured quad whose model matrix is rebuilt each frame.
 * rotate resets the matrix to a rotation about the z axis, and setPosition then translates within
 * that rotated frame, so the two calls must come in that order. update moves the ship along z in
 * collision-checked substeps, follows ramps and runs jump physics against the game's pipe.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.FloatArray;

public class GameCharacter {

	public Vector3 position;
	public static final int CUBE = 0;
	
	Mesh mesh;
	Mesh yahoo;
	Matrix4 modelMatrix;
	public Texture texture;
	public float rotation;

	
	public boolean newJumpInitiated;
	public float jumpHeight;
	float jumpAcceleration = 0;
	public float boostPos;
	
	public GameCharacter() {
		jumpHeight = 0;
		newJumpInitiated = false;
		position = new Vector3();
		buildCube();
 		texture = new Texture(Gdx.files.internal("data/ship2.png"), true);
		texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
		modelMatrix = new Matrix4();
		rotation = 0;
		position.set(0,1,4);
		rotate(rotation);
		this.setPosition(position.x,position.y + jumpHeight+0.2f,position.z);
	}
	
	public void update(Game game) {
			
		// Above max speed the move is split into 5 substeps, so each collision check covers a
		// fifth of the distance; for example, speed 0.6 moves 0.12 per substep.
		int steps = 1;
		if(game.speed > game.maxspeed) {
			steps = 5;
		}
		for(int i = 0; i < steps; i++) {
			float movementSpeed = game.speed/steps;
			if(!game.levelCompleted)
				position.z += movementSpeed;
			if(game.pipe.checkCollision(game)) {
				// A blocked substep is undone and speed is pushed 0.4 the other way, which can
				// turn a slow ship into a backward bounce.
				position.z -= movementSpeed;
				if(game.speed > 0) {
					game.speed-=0.4f;
				}
				else {
					game.speed+=0.4f;
				}	
			}
			
			Ramp collision = game.pipe.checkRampCollision(game);
			
			if(collision != null) {
				// Height on a ramp rises with distance past its front edge. For a ramp at z 10 and
				// y 1.25 with the ship at z 10, percent is 0.4 and jumpHeight is 0.6.
				float min = collision.position.z - 0.25f;
				float me = position.z + 0.15f; 
				float percent = me - min;
				jumpHeight = (percent) + (collision.position.y - 1.25f) + 0.2f;
			}
		}
		
		if(newJumpInitiated){
			newJumpInitiated = false;
			//start
			jumpAcceleration = 0.15f;
		}
		
		// A jump starts at +0.15 against 0.07 gravity, and the push loses 0.003 each update, so
		// height climbs for about 26 updates before it falls.
		float gravity = 0.07f;
		if(jumpHeight > 0 || jumpAcceleration > 0) {
			jumpHeight+=jumpAcceleration;
			jumpHeight -= gravity;
			// If the new height would hit the pipe or a ramp, the step is undone and the push
			// dropped, so the ship rests on the surface.
			if(game.pipe.checkCollision(game) || game.pipe.checkRampCollision(game) != null) {
				jumpHeight -= jumpAcceleration;
				jumpHeight += gravity;
				jumpAcceleration = 0;
			}
			else {
				jumpAcceleration -= 0.003f;
			}
		}
		else {
			jumpHeight = 0;
			jumpAcceleration = 0;
		}
		
		
		
		rotate(rotation);
		this.setPosition(position.x,position.y + jumpHeight+0.2f,position.z);
	}
	
	public boolean isJumpReady(Game game) {
		float gravity = 0.07f;
		// Probes one gravity step below the current height and then restores it, leaving
		// jumpHeight unchanged.
		jumpHeight -= gravity;
		boolean ready = false;
		if(game.pipe.checkCollision(game) || game.pipe.checkRampCollision(game) != null || jumpHeight <= 0)
			ready = true;
		jumpHeight += gravity;
		return ready;
	}
	
	public void boost() {
		// boostPos only grows here, and a new GameCharacter starts it at 0; each call pushes the
		// drawn ship 1 unit further ahead.
		boostPos += 1f;
		rotate(rotation);
		this.setPosition(position.x,position.y + jumpHeight+0.2f,position.z + boostPos);
	}
	
	public void setPosition(float x, float y, float z) {
		modelMatrix.translate(x, y, z);
	}
	
	public void rotate(float rot) {
		modelMatrix.setToRotation(0,0,1,rot);
	}

	
	private void buildCube()
	{
		FloatArray vertices = new FloatArray();

		float blockSize = 0.5f;
		
		addFrontFace(vertices, 0, 0, 0, blockSize, blockSize, blockSize);

		if (vertices.size > 0)
		{
			mesh = new Mesh(true, vertices.size, 0, VertexAttributes.position, VertexAttributes.normal, VertexAttributes.textureCoords);
			mesh.setVertices(vertices.items);
		}
	}
	
	/**
	 * Appends two triangles forming a w by h quad at z = d/2 around (x, y, z), 6 vertices of 8
	 * floats each, with +z normals and corner texture coordinates.
	 */
	public void addFrontFace(FloatArray vertices, int x, int y, int z, float w, float h, float d) {
		// Pos: 3 floats
		// light: 3 floats
		// Texture: 2 floats

		vertices.add(-w/2f + x);vertices.add(-h/2f + y);vertices.add(d/2f + z);vertices.add(0);vertices.add(0);vertices.add(1f); vertices.add(0); vertices.add(0);
		vertices.add(w/2f + x);vertices.add(-h/2f + y);vertices.add(d/2f + z);vertices.add(0);vertices.add(0);vertices.add(1f); vertices.add(1); vertices.add(0);
		vertices.add(w/2f + x);vertices.add(h/2f  + y);vertices.add(d/2f + z);vertices.add(0);vertices.add(0);vertices.add(1f); vertices.add(1); vertices.add(1);
		
		vertices.add(w/2f + x);vertices.add(h/2f  + y);vertices.add(d/2f + z);vertices.add(0);vertices.add(0);vertices.add(1f); vertices.add(1); vertices.add(1);
		vertices.add(-w/2f + x);vertices.add(h/2f  + y);vertices.add(d/2f + z);vertices.add(0);vertices.add(0);vertices.add(1f); vertices.add(0); vertices.add(1);
		vertices.add(-w/2f + x);vertices.add(-h/2f + y);vertices.add(d/2f   + z);vertices.add(0);vertices.add(0);vertices.add(1f); vertices.add(0); vertices.add(0);
	
		
	}

}
