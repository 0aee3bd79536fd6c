/*
 * Builds, moves and tests an obstacle course laid out along a tube. Level builders fill the
 * obstacles and ramps arrays with 0.5 blocks, each placed by its angle around the tube axis, its
 * height and its distance z. buildCube and buildRamp then emit one block's vertices per entry, and
 * mergeMesh and mergeRampMesh bake each entry's model matrix into one static mesh. Each call of
 * update shifts every block toward the player while accelerating. It tests a point just ahead of
 * the character against obstacles, which slow it, and against ramps, which raise its jumpHeight,
 * then re-anchors the pipe segments to the character. The arrays must be filled before the meshes
 * are built, because vertex blocks are matched to entries by index.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

public class Pipe {

	/**
	 * Rebuilt on every setLevel. Inside buildCube, cubeObstacleMesh briefly holds a single cube
	 * before mergeMesh replaces it with every obstacle.
	 */
	Mesh cubeObstacleMesh,rampMesh;
	/**
	 * Static and assigned only while null, so it is measured once from the single-cube mesh and
	 * then shared by every Pipe and every later level.
	 */
	public static BoundingBox cubeBounds;

	/**
	 * Each entry in obstacles owns 36 vertices of the merged mesh, in array order; each entry in
	 * ramps owns 12.
	 */
	public Array<PipePart> pipeParts;
	public Array<Obstacle> obstacles,deadObstacles;
	public Array<Ramp> ramps;
	
	int latestSegmentNumber;

	public Goal goal;
	
	public Texture obstacleTexture;

	/**
	 * Reset to identity on each level and shifted by the same step as every block, so it holds the
	 * total distance the course has moved since the level was built.
	 */
	Matrix4 obstacleModel;
	
	/**
	 * Only makeLevel2 and makeLevel8 assign it (to 20); the other builders leave the previous
	 * value.
	 */
	public float firstObstacleAt;
	Game g;
	
	/**
	 * The three arrays must exist before setLevel(1), which clears them. setLevel(1) also loads
	 * the texture and builds both meshes, so the dispose below always has a texture to free, and
	 * the steps after it rebuild the same level's meshes once more.
	 */
	public Pipe(Game g) {
		this.g = g;
		obstacleModel=new Matrix4();
		obstacleModel.idt();
		pipeParts = new Array<PipePart>();
		obstacles = new Array<Obstacle>();
		ramps = new Array<Ramp>();
		setLevel(1);
		
		// Initial pipe Parts
		for (int i = 1; i < 4; i++) {
			// Segments 1 to 3. update places segment n at character z plus (n-1)*100, so they sit
			// at offsets 0, 100 and 200.
			pipeParts.add(new PipePart().setSegmentNumber(i));
		}
		latestSegmentNumber = 3;
		FloatArray fa = buildCube();
		obstacleTexture.dispose();
		obstacleTexture = new Texture(Gdx.files.internal("data/boxNoShadow2test.png"), true);
		obstacleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		if (cubeBounds == null)
			cubeBounds = cubeObstacleMesh.calculateBoundingBox();

		mergeMesh(fa);
		
		
		fa = buildRamp();
		mergeRampMesh(fa);
	}
	/**
	 * Levels 1 to 9 map to builders in the fixed order below, where 3 goes to creatLevel4 and 4 to
	 * createLevel3. Level 10 switches the game state and returns before any mesh or texture is
	 * rebuilt.
	 */
	public void setLevel(int i){
		obstacles.clear();
		ramps.clear();
		
		if(i==1)createLevel1();
		else if(i==2)createLevel2();
		else if(i==3)creatLevel4();
		else if(i==4)createLevel3();
		else if(i==5)makeLevel2();
		else if(i==6)makeLevelK1();
		else if(i==7)makeLevelK2();
		else if(i==8)makeLevel8();
		else if(i==9)makeLevelK3();
		else if(i==10){g.main.enterState(2);return;}
		
		// Reset before the new meshes are baked so its accumulated shift restarts together with
		// the fresh vertices.
		obstacleModel.idt();
		
		// Must run after the level builder, because buildCube sizes its output from
		// obstacles.size.
		FloatArray fa = buildCube();
		// The previous level's texture is freed before it is loaded again.
		if (obstacleTexture != null)
			obstacleTexture.dispose();
		obstacleTexture = new Texture(Gdx.files.internal("data/boxNoShadow2test.png"), true);
		obstacleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		if (cubeBounds == null)
			cubeBounds = cubeObstacleMesh.calculateBoundingBox();

		// Bakes each obstacle's modelMatrix as the builder left it, before update starts moving
		// the blocks.
		mergeMesh(fa);
		
		
		fa = buildRamp();
		mergeRampMesh(fa);
	}
	
	public void makeLevel2(){
		obstacles.clear();
		ramps.clear();
		goal=new Goal(100f);
		firstObstacleAt=20f;
		// With firstObstacleAt 20, the ramp spans z 20 to 21.5 and returns 22, and the line runs
		// from 22 to 24 and returns 24.5.
		float endedAt=addBigRamp(0, 1, firstObstacleAt, 45);
		endedAt=addBigLine(0, 2.5f, endedAt, 45);
		// Restarts from firstObstacleAt, so the -45 ramp and line take the same z range as the +45
		// pair on the other side; endedAt again ends at 24.5.
		endedAt=addBigRamp(0, 1, firstObstacleAt, -45);
		endedAt=addBigLine(0, 2.5f, endedAt, -45);
		
		
		// The wall at 24.5 returns 25, where both tunnels begin.
		endedAt=addFatWall(0,0,endedAt,45);
		// Its return value is dropped. The cubes below are placed from endedAt 25, inside the
		// tunnel at y 3, at z 27, 30 and 33.
		addTunnel(0,3.5f,endedAt,45,20,4,4);
		
		obstacles.add(new Obstacle().rotate(45).setPosition(0, 3.0f, endedAt+2).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(45).setPosition(-0.5f, 3.0f, endedAt+5).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(45).setPosition(0.5f, 3.0f, endedAt+5).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(45).setPosition(0, 3.0f, endedAt+8).scale(1, 1, 1));
		
		addTunnel(0,3.5f,endedAt,-45,20,4,4);
		
		obstacles.add(new Obstacle().rotate(-45).setPosition(0, 3.0f, endedAt+2).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(-45).setPosition(-0.5f, 3.0f, endedAt+5).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(-45).setPosition(0.5f, 3.0f, endedAt+5).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(-45).setPosition(0, 3.0f, endedAt+8).scale(1, 1, 1));
		
		//rings of fire
		
		for (int i = 0; i < 36; i++) {
			for (int height = 0; height < 3; height++){
				obstacles.add(new Obstacle().rotate(i*5).setPosition(0, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(i*5-90).setPosition(0, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(i*5-180).setPosition(0, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(i*5-270).setPosition(0, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
			}
		}
		
		// The same spiral turning the other way, starting at endedAt+38, just after the first one
		// ends.
		for (int i = 0; i < 36; i++) {
			for (int height = 0; height < 3; height++) {
				obstacles.add(new Obstacle().rotate(-i * 5).setPosition(0, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(-i * 5 - 90).setPosition(0, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(-i * 5 - 180).setPosition(0, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(-i * 5 - 270).setPosition(0, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
			}
		}

		// i takes only 0 and 18, giving 2x2 blocks turned 45 degrees off the arms at endedAt+20
		// and +29. The x offsets -0.25 and 0.25 make each pair straddle the centre line.
		for (int i = 0; i < 36; i+=18) {
			for (int height = 0; height < 2; height++)
				for(int width=-1; width<1; width++){
				obstacles.add(new Obstacle().rotate(i*5+45).setPosition(width*0.5f+0.25f, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(i*5-90+45).setPosition(width*0.5f+0.25f, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(i*5-180+45).setPosition(width*0.5f+0.25f, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(i*5-270+45).setPosition(width*0.5f+0.25f, 1+height*0.5f, endedAt+20+i*0.5f).scale(1, 1, 1));
				}
		}
		// i takes 18 and 35, which puts the blocks at endedAt+47 and +55.5 in the reversed spiral.
		for (int i = 18; i < 36; i+=17) {
			for (int height = 0; height < 2; height++)
				for(int width=-1; width<1; width++){
				obstacles.add(new Obstacle().rotate(-i * 5+45).setPosition(width*0.5f+0.25f, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(-i * 5 - 90+45).setPosition(width*0.5f+0.25f, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(-i * 5 - 180+45).setPosition(width*0.5f+0.25f, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(-i * 5 - 270+45).setPosition(width*0.5f+0.25f, 1 + height * 0.5f, endedAt + 38 + i * 0.5f).scale(1, 1, 1));
				}
		}
	}
	private void makeLevel8(){
		obstacles.clear();
		ramps.clear();
		goal=new Goal(100f);
		firstObstacleAt=20f;
		// The ramp from 20 returns 22. The wall there returns 22.5, where the first twisting
		// column begins.
		float endedAt=addBigRamp(0, 1, firstObstacleAt, 0);
		endedAt=addFatWall(0, 0, endedAt, 0);
		float angle;
		// i runs from 0 to 45 inclusive: 46 slices, each turned a further -4 degrees (0 to -180),
		// 0.4 apart. Only i 24 meets (i+1)%25==0 in this range, so that one slice is five cubes
		// high instead of four.
		for (int i = 0; i <= 45; i++) {
			int maxHeight=4;
			if((i+1)%25==0)maxHeight=5;
			for (int height = 0; height < maxHeight; height++){
				angle=-i*4.0f;
				obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, 1+height*0.5f, endedAt+i*0.4f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, 1+height*0.5f, endedAt+i*0.4f).scale(1, 1, 1));
			}
		}
		// Advances 18, the offset of the last slice (i 45), so the first line starts at that
		// slice's z.
		endedAt+=45*0.4f;
		// Three lines at 180 degrees, each returning 2.5 further, add 7.5 in total.
		endedAt=addBigLine(0, 2.5f, endedAt, 180);
		endedAt=addBigLine(0, 2.5f, endedAt, 180);
		endedAt=addBigLine(0, 2.5f, endedAt, 180);
		endedAt=addFatWall(0, 0, endedAt, 0);
		// 45 slices (i 0 to 44), offset by 180 degrees from the first run; again only i 24 is five
		// high.
		for (int i = 0; i < 45; i++) {
			int maxHeight=4;
			if((i+1)%25==0)maxHeight=5;
			for (int height = 0; height < maxHeight; height++){
				angle=-i*4.0f;
				obstacles.add(new Obstacle().rotate(angle-180).setPosition(-0.25f, 1+height*0.5f, endedAt+i*0.4f).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(angle-180).setPosition(0.25f, 1+height*0.5f, endedAt+i*0.4f).scale(1, 1, 1));
			}
		}
		endedAt+=45*0.4f;
		// Its return value is dropped; this wall stands 15 past the end of the second run.
		addFatWall(0,0,endedAt+15,0);
	}

	private void makeLevelK1() {
		obstacles.clear();
		ramps.clear();
		goal = new Goal(100f);
		// Placed at fixed z values rather than chained returns. 18 columns with 4 rows every 8
		// cover z 10 to 34, ahead of the rings at 40, 48 and 56.
		circlejacks(10, 0, 4, 8);
		ringoffire(40, 45);
		ringoffire(48, -45);
		ringoffire(56, 49);
		// Four bridges 90 degrees apart at z 67. A length of 5 puts each end column at 69.5.
		bridge(67, 0, 5);
		bridge(67, 90, 5);
		bridge(67, 180, 5);
		bridge(67, 270, 5);
		// Nine columns from z 75 to 79, with rows from y 2.5 down to 0.5. -225 points the same way
		// as 135, so the four walls sit 90 degrees apart.
		directionWall(75, 45, 9, 2.5f);
		directionWall(75, 225, 9, 2.5f);
		directionWall(75, -45, 9, 2.5f);
		directionWall(75, -225, 9, 2.5f);
		addFatWall(0, 0, 79, 45);

	}

	private void makeLevelK2() {
		obstacles.clear();
		ramps.clear();
		goal = new Goal(90f);
		int i=0;
		float angle=0;
		for (i = 0; i <30; i++) {
			angle=6.6f * i;
			addFatLine(0,0,16+i*0.5f,angle);
		}
		for (i = 30; i < 60; i++) {
			addFatLine(0,0,16+i*0.5f,angle-6.6f*i);
		}
		// Overlaps the lines: 18 columns from z 16, with 10 rows 6 apart, reaching 70.
		circlejacks(16,0,10,6);
		// A length of 30 lays a deck at y 2 from 61 to 74.5 and an end column at 75.
		bridge(60, 45, 30);
		bridge(60, 135, 30);
		bridge(60, 225, 30);
		bridge(60, 315, 30);
		addFatWall(0, 0, 80, 45);
		
	}

	private void makeLevelK3() {
		obstacles.clear();
		ramps.clear();
		goal = new Goal(149f);
		// Three rows 4 apart, at 20.1, 24.1 and 28.1, sit just beside the rings at 20, 24 and 28.
		circlejacks(20.1f,0,3,4);
		ringoffire(20, 45);
		ringoffire(24, 0);
		ringoffire(28, 49);
		bridge(36, 0, 14);
		addFatWall(0, 0, 44, 0);
		directionWall(53, 0, 5, 2);
		directionWall(64, 50, 4, 2);
		directionWall(76, 100, 5, 2);
		addFatWall(0, 0, 85, 145);
		// addBigRamp sets its own heights from 1 to 2.5. The ramp at 98 returns 100, where the
		// line starts.
		addBigRamp(0, 0, 98, 0);
		addBigLine(0,2.5f,100,0);
		addFatWall(0, 0, 130, 0);
		// 20 slices from z 120 reach 130, where the wall above stands.
		addTunnel(0,4,120,0,20,4,4);
		
		circlejacks(95, 0, 1, 4);

	}
	
	/**
	 * Places an 11x11 grid of cubes 0.5 apart, with x and y from -2.5 to 2.5, all at z and turned
	 * by angle; the grid uses only xi and yi. Returns z+0.5, one block deep.
	 */
	private float addFatWall(float x,float y,float z,float angle){
		for (int xi = -5; xi <=5; xi++) 
			for (int yi = -5; yi <=5; yi++) 
				obstacles.add(new Obstacle().rotate(angle).setPosition(0.5f*xi, 0.5f*yi, z).scale(1, 1, 1));
		return (z+0.5f);
	}
	/**
	 * Builds n square-ish rings 0.5 apart from floor, two side walls and a ceiling, and returns
	 * z+n*0.5. With w 4 and h 4, each ring has 5 floor cubes at y-1, 3 cubes per side at x±1 and 5
	 * ceiling cubes at y+1. With w 2 and h 2, it has 3 cubes at y-0.5, one per side at y, and 3 at
	 * y+0.5.
	 */
	public float addTunnel(float x,float y,float z, float angle,int n, int w, int h){
		
		for (int zi = 0; zi < n; zi++)
			for (int xi = -w/2; xi <=w/2; xi++)
				obstacles.add(new Obstacle().rotate(angle).setPosition(0.5f*xi+x, y-(h/2)*0.5f, z+0.5f*zi).scale(1, 1, 1));
		for (int zi = 0; zi < n; zi++)
			for (int yi = -h/2+1; yi <=h/2-1; yi++){
				obstacles.add(new Obstacle().rotate(angle).setPosition(-w/2*0.5f+x, 0.5f*yi+y, z+0.5f*zi).scale(1, 1, 1));
				obstacles.add(new Obstacle().rotate(angle).setPosition(w/2*0.5f+x, 0.5f*yi+y, z+0.5f*zi).scale(1, 1, 1));
			}
		// Uses h/2.0, while the floor uses integer h/2. Even h gives matching offsets; h 3 puts
		// the floor 0.5 below y and the ceiling 0.75 above.
		for (int zi = 0; zi < n; zi++)
			for (int xi = -w/2; xi <=w/2; xi++)
				obstacles.add(new Obstacle().rotate(angle).setPosition(0.5f*xi+x, y+(h/2.0f)*0.5f, z+0.5f*zi).scale(1, 1, 1));

		return (z+n*0.5f);
	}
	/**
	 * One row of 11 cubes across x from -2.5 to 2.5 at height y. Returns z+0.5.
	 */
	private float addFatLine(float x,float y,float z, float angle){
		for (int xi = -5; xi <=5; xi++)
			obstacles.add(new Obstacle().rotate(angle).setPosition(0.5f*xi, y, z).scale(1, 1, 1));
		return (z+0.5f);
	}
	/**
	 * Two cubes wide, at x -0.25 and 0.25, and five deep from z to z+2 at height y. Returns z+2.5,
	 * so the next piece starts one block after the last row.
	 */
	private float addBigLine(float x,float y,float z, float angle){
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, y, z).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, y, z).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, y, z+0.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, y, z+0.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, y, z+1f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, y, z+1f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, y, z+1.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, y, z+1.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, y, z+2f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, y, z+2f).scale(1, 1, 1));
		return (z+2.5f);
	}
	/**
	 * Four ramp steps, two wide, rise 0.5 per 0.5 in z, from y 1 at z to y 2.5 at z+1.5. Under
	 * steps two to four, an obstacle fills the block 0.5 below the ramp. The heights are fixed
	 * values rather than coming from y. Returns z+2.
	 */
	public float addBigRamp(float x,float y,float z, float angle){
		ramps.add(new Ramp().rotate(angle).setPosition(-0.25f, 1, z).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(0.25f, 1, z).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(-0.25f, 1.5f, z+0.5f).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(0.25f, 1.5f, z+0.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, 1, z+0.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, 1, z+0.5f).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(-0.25f, 2, z+1f).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(0.25f, 2, z+1f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, 1.5f, z+1f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, 1.5f, z+1f).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(-0.25f, 2.5f, z+1.5f).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(0.25f, 2.5f, z+1.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(-0.25f, 2.0f, z+1.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0.25f, 2.0f, z+1.5f).scale(1, 1, 1));
		return (z+2f);
	
	}
	
	/**
	 * 30 pairs at +j*45 and -j*45 degrees, 1 apart in z. When j is a multiple of 4, both cubes of
	 * a pair land on the same angle. Returns start+33, three past the last pair at start+29.
	 */
	public int chain(int start) {
		int amount=30;
		for (int j = 0; j < amount; j++) {
			obstacles.add(new Obstacle().rotate(j * 45).setPosition(0, 1, start + j).scale(1, 1, 1));
			obstacles.add(new Obstacle().rotate(j * 45 * -1).setPosition(0, 1, start + j).scale(1, 1, 1));
		}
		return amount+start+3;
	}
	/**
	 * Places cubes distance apart at one angle, alternating height 1 (even i) and 2 (odd i).
	 * Because amount is a float, 2.5 places i 0, 1 and 2. Returns s+amount*distance: for 9 and 10,
	 * the last cube is at s+80 and the return is s+90.
	 */
	public float jumpinjacks(float s,float angle,float amount,float distance) {
		for (int i = 0; i < amount; i++) {
			if(i%2==0){
				obstacles.add(new Obstacle().rotate(angle).setPosition(0, 1, s+distance*i).scale(1, 1, 1));
			}
			else {
				obstacles.add(new Obstacle().rotate(angle).setPosition(0, 2, s+distance*i).scale(1, 1, 1));
			}
		}
		
	return s+amount*distance;
	}
	/**
	 * Repeats jumpinjacks at 18 angles 20 degrees apart, a full circle. move flips sign before
	 * each use, so columns start alternately at s-0.01 and s+0.01. The return ignores that nudge.
	 */
	public float circlejacks(float s, float angle, float amount, float distance) {
		float move = .01f;
		float start = s;
		for (int i = 0; i < 18; i++) {
			move *= -1;
			start += move;
			jumpinjacks(start, 20 * i, amount, distance);
			start = s;
		}
		return s + amount * distance;
	}
	/**
	 * Spokes for i 2 to 16 cover angle+40 to angle+320 in 20 degree steps, five cubes from y 1 to
	 * 3 plus an extra top cube 10 degrees on. Below y 3, the arc from angle-40 to angle+40 stays
	 * open. Spoke z alternates between s-0.01 and s+0.01.
	 */
	public float ringoffire(float s,float angle){
		float move = .01f;
		float start = s;
		for (int i = 2; i < 17; i++) {
			move *= -1;
			start += move;
			obstacles.add(new Obstacle().rotate(angle+20*i).setPosition(0, 1, start).scale(1, 1, 1));
			obstacles.add(new Obstacle().rotate(angle+20*i).setPosition(0, 1.5f, start).scale(1, 1, 1));
			obstacles.add(new Obstacle().rotate(angle+20*i).setPosition(0, 2.0f, start).scale(1, 1, 1));
			obstacles.add(new Obstacle().rotate(angle+20*i).setPosition(0, 2.5f, start).scale(1, 1, 1));
			obstacles.add(new Obstacle().rotate(angle+20*i).setPosition(0, 3.0f, start).scale(1, 1, 1));
			obstacles.add(new Obstacle().rotate(angle+20*i+10).setPosition(0, 3.0f, start).scale(1, 1, 1));
			start = s;
		}
		// start was reset to s inside the loop, so these cubes close the open arc at y 3, from
		// angle-20 to angle+30, exactly at s.
		obstacles.add(new Obstacle().rotate(angle).setPosition(0, 3.0f, start).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle-10).setPosition(0, 3.0f, start).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle + 10).setPosition(0, 3.0f, start).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle-20).setPosition(0, 3.0f, start).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle + 20).setPosition(0, 3.0f, start).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle + 30).setPosition(0, 3.0f, start).scale(1, 1, 1));
		return s+1;
	}
	
	/**
	 * Three ramps climb from y 1 at start-0.5 to y 2 at start+0.5, with obstacles under the upper
	 * two. A deck and a three-high end column follow. For length 5, the deck runs from start+1 to
	 * start+2 and the end column sits at start+2.5.
	 */
	public float bridge(float start,float angle, int length){
		ramps.add(new Ramp().rotate(angle).setPosition(0, 1, start-0.5f).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(0, 1.5f, start).scale(1, 1, 1));
		ramps.add(new Ramp().rotate(angle).setPosition(0, 2, start+0.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0, 1, start).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0, 1.5f, start+0.5f).scale(1, 1, 1));
		for(int i=2; i<length; i++)
			obstacles.add(new Obstacle().rotate(angle).setPosition(0, 2, start+0.5f*i).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0, 1, start+length*0.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0, 1.5f, start+length*0.5f).scale(1, 1, 1));
		obstacles.add(new Obstacle().rotate(angle).setPosition(0, 2, start+length*0.5f).scale(1, 1, 1));
		
		// Returns start+length, while the end column sits at start+length*0.5.
		return start+length;
	}
	/**
	 * length columns 0.5 apart, each with rows j below height*2 at y = height-0.5j. Height 2.5
	 * gives y 2.5 to 0.5 in five cubes; height 2 gives 2 to 0.5 in four. Returns start+length.
	 */
	public float directionWall(float start,float angle,int length,float height) {
		for (int i = 0; i < length; i++)
			for(int j=0; j<height*2; j++)
				obstacles.add(new Obstacle().rotate(angle).setPosition(0, height-0.5f*j, start+0.5f*i).scale(1, 1, 1));
		
		return start+length;
	}
	
	/**
	 * 32 rings 0.5 apart, spanning s to s+15.5. Returns s+1, the same as a single ring.
	 */
	public float tunneloffire(float s,float angle){
		for (int i = 0; i < 32; i++) {
			ringoffire(s+i*.5f, angle);
		}
		return s+1;
	}
	/**
	 * Reused probe points so the per-frame tests allocate nothing; cp1 is for ramps and cp2 for
	 * obstacles.
	 */
	Vector3 cp1=new Vector3();
	Vector3 cp2=new Vector3();
	/**
	 * The probe sits 0.15 ahead of the character at height 1+jumpHeight+0.1 on the x 0 line, then
	 * is turned about the z axis by the character's rotation in degrees, so it lands on the same
	 * side of the tube as the character. Returns on the first obstacle that contains it.
	 */
	public boolean checkCollision(Game g){
		cp2.set(0,1.0f+g.character.jumpHeight+0.1f,g.character.position.z+0.15f).rotate(g.character.rotation,0,0,1);
		for(Obstacle o:obstacles){
			// The 0.25 window, half the block size, skips distant blocks before the contains test.
			if(Math.abs(o.position.z-cp2.z)<0.25f){
				if(o.contains(cp2)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Same probe as checkCollision but 0.1 lower. Returns the first ramp that contains it, or
	 * null.
	 */
	public Ramp checkRampCollision(Game g) {
		cp1.set(0, 1.0f + g.character.jumpHeight, g.character.position.z+0.15f).rotate(g.character.rotation, 0, 0, 1);

		for (Ramp r : ramps) {
			if (Math.abs(r.position.z - cp1.z) < 0.25f) {
				if (r.contains(cp1)) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * Runs once per frame. Blocks move only while the level is unfinished and the game is
	 * accelerating; the segment re-anchoring at the end runs every call.
	 */
	public void update(Game g){
		int steps = 1;
		for (int step = 0; step < steps; step++) {
			// With steps 1, the course moves 0.1 per call. Raising steps splits that move into
			// sub-steps, each followed by its own collision tests.
			float translationStep = 0.1f / steps;
			if (!g.levelCompleted && g.isAccelerating) {

				obstacleModel.translate(0, 0, -translationStep);
				for (Obstacle o : obstacles) {
					// Dividing by scale.z keeps the step in world units when the matrix carries a
					// z scale; every builder here scales by 1.
					o.modelMatrix.translate(0, 0, -translationStep / o.scale.z);
					// position is kept apart from the matrix and is what the collision tests read.
					o.position.z -= translationStep;
				}
				for (Ramp r : ramps) {
					r.modelMatrix.translate(0, 0, -translationStep / r.scale.z);
					r.position.z -= translationStep;
				}
				if(checkCollision(g)){
					// On a hit, the character moves back by the same step, cancelling this frame's
					// advance relative to the blocks, and speed drops by 0.4.
					g.character.position.z-=translationStep;
					g.speed-=0.4f;
				}
				// Called through g.pipe rather than this.
				Ramp collision = g.pipe.checkRampCollision(g);
				if (collision != null) {
					// jumpHeight follows the probe's depth into the ramp. For a ramp at y 1, z 20
					// and a probe at z 20.2: min 19.75, percent 0.45, height 0.45-0.25+0.1 = 0.3.
					// The far edge of that ramp gives 0.35, and the near edge of the next step at
					// y 1.5 gives 0+0.25+0.1 = 0.35, so the climb is continuous.
					float min=collision.position.z-(0.5f/2);
					float me=g.character.position.z+0.15f;
					float percent = me - min;
					g.character.jumpHeight = percent + (collision.position.y-1.25f) + 0.1f;
				}
				// The goal moves by the same step, with no scale division.
				goal.modelMatrix.translate(0, 0, -translationStep);
			}
		}
		for(PipePart p:pipeParts){
			// Keeps segment n at character z plus (n-1)*100, turned 90 degrees about y.
			p.modelMatrix.setToTranslation(0, 0, g.character.position.z+(p.segmentNumber-1)*100);
			p.modelMatrix.rotate(0,1,0,90);
		}
	}
	public void createLevel1(){
		obstacles.clear();
		ramps.clear();
		goal=new Goal(100f);
		// The first row runs from z 10 to 90 with cubes every 10. The other rows start at 17, 25
		// and 36 and interleave with it.
		jumpinjacks(10, 270, 9, 10);
		jumpinjacks(17, 0, 5, 10);
		jumpinjacks(25, 78, 5, 10);
		jumpinjacks(36, 150, 4, 10);
	}
	public void createLevel2(){
		obstacles.clear();
		ramps.clear();
		goal=new Goal(95f);
		// 18 columns from z 30 with six rows 9 apart; the last row is at 75, ahead of the goal at
		// 95.
		circlejacks(30, 0, 6, 9);
	}
	public void createLevel3(){
		obstacles.clear();
		ramps.clear();

		// Nine stations 10 apart. Each pairs a ring with a one-slice tunnel (w 2, h 2) of 8 cubes
		// around y 1, turned with the ring.
		ringoffire(10, 0);
		addTunnel(0, 1, 10, 0, 1, 2, 2);
		
		ringoffire(20, 60);
		addTunnel(0, 1, 20, 60, 1, 2, 2);
		
		ringoffire(30, 120);
		addTunnel(0, 1, 30, 120, 1, 2, 2);
		
		ringoffire(40, 60);
		addTunnel(0, 1, 40, 60, 1, 2, 2);
		
		ringoffire(50, 120);
		addTunnel(0, 1, 50, 120, 1, 2, 2);
		
		ringoffire(60, 60);
		addTunnel(0, 1, 60, 60, 1, 2, 2);
		
		ringoffire(70, 0);
		addTunnel(0, 1, 70, 0, 1, 2, 2);
		
		ringoffire(80, 300);
		addTunnel(0, 1, 80, 300, 1, 2, 2);
		
		ringoffire(90, 240);
		addTunnel(0, 1, 90, 240, 1, 2, 2);
		
		goal=new Goal(100f);
	}
	public void creatLevel4(){
		obstacles.clear();
		ramps.clear();

		goal=new Goal(100f);
		// 13 tunnels, 5 apart in z and 20 degrees apart. Each of 10 slices spans z to z+4.5, so
		// the next starts one block later, turned further.
		addTunnel(0, 1, 14, 10, 10, 4, 4);
		addTunnel(0, 1, 19, 30, 10, 4, 4);
		addTunnel(0, 1, 24, 50, 10, 4, 4);
		addTunnel(0, 1, 29, 70, 10, 4, 4);
		addTunnel(0, 1, 34, 90, 10, 4, 4);
		addTunnel(0, 1, 39, 110, 10, 4, 4);
		addTunnel(0, 1, 44, 130, 10, 4, 4);
		addTunnel(0, 1, 49, 150, 10, 4, 4);
		addTunnel(0, 1, 54, 170, 10, 4, 4);
		addTunnel(0, 1, 59, 190, 10, 4, 4);
		addTunnel(0, 1, 64, 210, 10, 4, 4);
		addTunnel(0, 1, 69, 230, 10, 4, 4);
		addTunnel(0, 1, 74, 250, 10, 4, 4);
	}
	
	/**
	 * Rewrites fa in place. For each obstacle in array order, it moves the 36 vertex positions by
	 * that obstacle's modelMatrix, stepping 8 floats per vertex (position, normal, uv). Normals
	 * and uvs stay as built. fa must come from buildCube for the same obstacles array, one
	 * 288-float block per obstacle. The old mesh is disposed before the new one is created,
	 * releasing its GPU buffers.
	 */
	public void mergeMesh(FloatArray fa) {
		int i = 0;
		Vector3 temp = new Vector3();
		for (Obstacle o : obstacles) {
			for (int vertex = 0; vertex < 36; vertex++) {
				temp.set(fa.items[i], fa.items[i + 1], fa.items[i + 2]);
				temp.mul(o.modelMatrix);
				fa.items[i] = temp.x;
				fa.items[i + 1] = temp.y;
				fa.items[i + 2] = temp.z;
				i += 8;
			}
		}

		cubeObstacleMesh.dispose();
		cubeObstacleMesh = new Mesh(true, fa.size, 0, VertexAttributes.position, VertexAttributes.normal,
				VertexAttributes.textureCoords);
		cubeObstacleMesh.setVertices(fa.items);
	}
	/**
	 * Same baking with 12 vertices, 96 floats, per ramp, matching buildRamp's two faces.
	 */
	public void mergeRampMesh(FloatArray fa) {
		int i = 0;
		Vector3 temp = new Vector3();
		for (Ramp o : ramps) {
			for (int vertex = 0; vertex < 12; vertex++) {
				temp.set(fa.items[i], fa.items[i + 1], fa.items[i + 2]);
				temp.mul(o.modelMatrix);
				fa.items[i] = temp.x;
				fa.items[i + 1] = temp.y;
				fa.items[i + 2] = temp.z;
				i += 8;
			}
		}

		// With no ramps, the array is empty and rampMesh stays as it was; the null check covers
		// the first build.
		if (fa.size > 0) {
			if (rampMesh != null)
				rampMesh.dispose();
			rampMesh = new Mesh(true, fa.size, 0, VertexAttributes.position, VertexAttributes.normal,
					VertexAttributes.textureCoords);
			rampMesh.setVertices(fa.items);
		}
	}
	
	
	
	/**
	 * For each ramp, a sloped face and a vertical front face are centred on the origin;
	 * mergeRampMesh later moves each copy.
	 */
	private FloatArray buildRamp() {
		FloatArray fa = new FloatArray();

		float blockSize = 0.5f;

		for (int i = 0; i < ramps.size; i++) {
			addRampBackFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);
			addFrontFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);
		}

		return fa;
	}
	/**
	 * One 0.5 cube per obstacle, all identical at the origin, with faces in the order top, bottom,
	 * right, left, front, back: 36 vertices per cube.
	 */
	private FloatArray buildCube() {
		FloatArray fa = new FloatArray();

		float blockSize = 0.5f;

		for (int i = 0; i < obstacles.size; i++) {

			addTopFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);
			addBotFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);
			addRightFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);
			addLeftFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);
			addFrontFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);
			addBackFace(fa, 0, 0, 0, blockSize, blockSize, blockSize);

			// the single-cube mesh is used for the shared bounding box
			if (i == 0) {
				// At i 0, fa holds exactly one cube. The mesh it replaces is freed first.
				if (cubeObstacleMesh != null)
					cubeObstacleMesh.dispose();
				cubeObstacleMesh = new Mesh(true, fa.size, 0, VertexAttributes.position, VertexAttributes.normal,
						VertexAttributes.textureCoords);
				cubeObstacleMesh.setVertices(fa.items);
			}
		}

		return fa;
	}

	/**
	 * Appends one face as two triangles: six vertices of 8 floats (x, y, z, normal, u, v). The
	 * mesh has no indices, so corners shared by both triangles are written twice. Every call here
	 * passes 0 for x, y and z. The top face uses u 0 to 0.25, v 0.75 to 1.
	 */
	public void addTopFace(FloatArray fa, int x, int y, int z, float w, float h, float d) {
		fa.add(-w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(d / 2 + z);
		fa.add(0);
		fa.add(1);
		fa.add(0);
		fa.add(0);
		fa.add(1);

		fa.add(w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(d / 2 + z);
		fa.add(0);
		fa.add(1);
		fa.add(0);
		fa.add(0.25f);
		fa.add(1);

		fa.add(w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(1);
		fa.add(0);
		fa.add(0.25f);
		fa.add(0.75f);

		fa.add(w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(1);
		fa.add(0);
		fa.add(0.25f);
		fa.add(0.75f);

		fa.add(-w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(1);
		fa.add(0);
		fa.add(0);
		fa.add(0.75f);

		fa.add(-w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(d / 2 + z);
		fa.add(0);
		fa.add(1);
		fa.add(0);
		fa.add(0);
		fa.add(1);
	}

	/**
	 * Normal -y; texture region u 0.25 to 0.5, v 0.75 to 1.
	 */
	public void addBotFace(FloatArray fa, int x, int y, int z, float w, float h, float d) {
		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(0); // nx
		fa.add(-1); // ny
		fa.add(0); // nz
		fa.add(0.25f); // u
		fa.add(1); // v

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(0); // nx
		fa.add(-1); // ny
		fa.add(0); // nz
		fa.add(0.5f); // u
		fa.add(1); // v

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(-1); // ny
		fa.add(0); // nz
		fa.add(0.5f); // u
		fa.add(0.75f); // v

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(-1); // ny
		fa.add(0); // nz
		fa.add(0.5f); // u
		fa.add(0.75f); // v

		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(-1); // ny
		fa.add(0); // nz
		fa.add(0.25f); // u
		fa.add(0.75f); // v

		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(0); // nx
		fa.add(-1); // ny
		fa.add(0); // nz
		fa.add(0.25f); // u
		fa.add(1); // v
	}

	/**
	 * Normal -x; u 0.5 to 0.75, v 0.75 to 1.
	 */
	public void addLeftFace(FloatArray fa, int x, int y, int z, float w, float h, float d) {
		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(-1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.5f); // u
		fa.add(1); // v

		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(-1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.75f); // u
		fa.add(1); // v

		fa.add(-w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(-1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.75f); // u
		fa.add(0.75f); // v

		fa.add(-w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(-1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.75f); // u
		fa.add(0.75f); // v

		fa.add(-w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(-1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.5f); // u
		fa.add(0.75f); // v

		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(-1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.5f); // u
		fa.add(1); // v
	}

	/**
	 * Normal +x; u 0.75 to 1, v 0.75 to 1.
	 */
	public void addRightFace(FloatArray fa, int x, int y, int z, float w, float h, float d) {
		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.75f); // u
		fa.add(1); // v

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(1); // u
		fa.add(1); // v

		fa.add(w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(1); // u
		fa.add(0.75f); // v

		fa.add(w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(1); // u
		fa.add(0.75f); // v

		fa.add(w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.75f); // u
		fa.add(0.75f); // v

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(1); // nx
		fa.add(0); // ny
		fa.add(0); // nz
		fa.add(0.75f); // u
		fa.add(1); // v

	}

	/**
	 * Face at z +d/2 with normal +z, u 0 to 0.25, v 0.5 to 0.75. It also forms the front of each
	 * ramp.
	 */
	public void addFrontFace(FloatArray fa, int x, int y, int z, float w, float h, float d) {
		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(1); // nz
		fa.add(0); // u
		fa.add(0.75f); // v

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(1); // nz
		fa.add(0.25f); // u
		fa.add(0.75f); // v

		fa.add(w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(1); // nz
		fa.add(0.25f); // u
		fa.add(0.5f); // v

		fa.add(w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(1); // nz
		fa.add(0.25f); // u
		fa.add(0.5f); // v

		fa.add(-w / 2 + x); // x
		fa.add(h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(1); // nz
		fa.add(0); // u
		fa.add(0.5f); // v

		fa.add(-w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(1); // nz
		fa.add(0); // u
		fa.add(0.75f); // v
	}

	/**
	 * Face at z -d/2 with normal -z, u 0.25 to 0.5, v 0.5 to 0.75.
	 */
	public void addBackFace(FloatArray fa, int x, int y, int z, float w, float h, float d) {
		fa.add(w / 2 + x);
		fa.add(-h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.25f);
		fa.add(0.75f);

		fa.add(-w / 2 + x);
		fa.add(-h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.5f);
		fa.add(0.75f);

		fa.add(-w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.5f);
		fa.add(0.5f);

		fa.add(-w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.5f);
		fa.add(0.5f);

		fa.add(w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.25f);
		fa.add(0.5f);

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(-1); // nz
		fa.add(0.25f); // u
		fa.add(0.75f); // v
	}

	/**
	 * Same corners and texture region as addBackFace, except that the two top corners move from z
	 * -d/2 to +d/2. This turns the face into a slope from the bottom rear edge to the top front
	 * edge. The normal is still written as -z.
	 */
	public void addRampBackFace(FloatArray fa, int x, int y, int z, float w, float h, float d) {
		fa.add(w / 2 + x);
		fa.add(-h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.25f);
		fa.add(0.75f);

		fa.add(-w / 2 + x);
		fa.add(-h / 2 + y);
		fa.add(-d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.5f);
		fa.add(0.75f);

		fa.add(-w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.5f);
		fa.add(0.5f);

		fa.add(-w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.5f);
		fa.add(0.5f);

		fa.add(w / 2 + x);
		fa.add(h / 2 + y);
		fa.add(d / 2 + z);
		fa.add(0);
		fa.add(0);
		fa.add(-1);
		fa.add(0.25f);
		fa.add(0.5f);

		fa.add(w / 2 + x); // x
		fa.add(-h / 2 + y); // y
		fa.add(-d / 2 + z); // z
		fa.add(0); // nx
		fa.add(0); // ny
		fa.add(-1); // nz
		fa.add(0.25f); // u
		fa.add(0.75f); // v
	}

}
