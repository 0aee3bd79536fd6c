/*
 * Pools, steps, depth-sorts and batches particles into two meshes that are rebuilt every frame.
 * Particles are kept in a regular list and a smoke list, and the static dead pool feeds
 * acquireParticle. update advances each particle in fixed steps, lets particles spawned during a
 * step use the leftover time, and returns expired ones to the pool. It then sorts the smoke and
 * writes one textured quad per visible particle into each mesh. The constructor must run before
 * acquireParticle, because it creates the static pool, the meshes and the shared vertex and index
 * arrays.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ParticleSystem {
	Vector3 temp = new Vector3();
	Vector3 temp2 = new Vector3();
	Matrix4 rot = new Matrix4();
	public static Mesh particleMesh;
	public static Mesh smokeMesh;
	public static Array<Particle> deadParticles;
	public Array<Particle> particles;
	public Array<Particle> smokeParticles;
	/**
	 * Scratch vertex array shared with StaticAssets; both build methods write into it, along with
	 * indices.
	 */
	float[] list;
	short[] indices;
	float[] smokeList;
	short[] smokeIndices;
	public float timer;
	/**
	 * Atlas rows and columns; one cell spans 1/rowsAndCols in UV space, so 8 gives corners at 0
	 * and 0.125.
	 */
	public float rowsAndCols;
	
	/**
	 * Reuses a pooled particle, reinitialised with the given settings, when one is free, and
	 * allocates otherwise; deadParticles must already exist.
	 */
	public static Particle acquireParticle(ParticleSettings settings) {
		Particle p;
		if (deadParticles.size > 0) {
			p = deadParticles.pop();
			p.reset(settings);
		} else {
			p = new Particle(settings);
		}
		
		return p;
	}
	
	public void setRowsAndCols(float rc) {
		rowsAndCols = rc;
	}
	
	/**
	 * Each call replaces the static texture, meshes and pool, so any particles pooled earlier are
	 * dropped.
	 */
	public ParticleSystem(float rc) {
		StaticAssets.particle_texture = new Texture(Gdx.files.internal("data/texatlas2.png"), true);
		StaticAssets.particle_texture.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);
		StaticAssets.smokeMesh = new Mesh(false, 260000, 30000, VertexAttributes.position, new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"), VertexAttributes.srt, VertexAttributes.colorTint);
		// Each vertex is 3 position, 2 UV, 4 srt and 4 tint floats, 13 in all, matching what the
		// build methods write per corner; 260000 floats hold 20000 vertices, 5000 quads, and 5000
		// quads need exactly 30000 indices.
		StaticAssets.particleMesh = new Mesh(false, 260000, 30000, VertexAttributes.position, new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"), new VertexAttribute(Usage.Generic, 4, "a_srt"), new VertexAttribute(Usage.Generic, 4, "a_colorTint"));
		StaticAssets.particle_verticeList = new float[260000];
		StaticAssets.particle_indicesList = new short[30000];
		StaticAssets.smokeParticle_verticeList = new float[260000];
		StaticAssets.smokeParticle_indicesList = new short[30000];
		rowsAndCols = rc;
		deadParticles = new Array<Particle>();
		particles = new Array<Particle>();
		smokeParticles = new Array<Particle>();
		particleMesh = StaticAssets.particleMesh;
		smokeMesh = StaticAssets.smokeMesh;
		list = StaticAssets.particle_verticeList;
		indices = StaticAssets.particle_indicesList;
	}
	
	/**
	 * Smoke goes to its own list so it can be sorted and drawn as a separate mesh.
	 */
	public void addParticle(Particle p) {
		if (p.isSmoke) {
			smokeParticles.add(p);
		} else {
			particles.add(p);
		}
	}
	
	public void update(PerspectiveCamera cam, float timer) {
		// Loops run backwards so removeIndex on a dying particle does not shift entries not yet
		// visited. Smoke spawned by the first loop has had its time there, so the second loop
		// starts below it.
		int smokeSize = smokeParticles.size;
		for (int i = particles.size-1; i >= 0; i--) {
			updateParticle(particles.get(i), i, timer);
		}
		for (int i = smokeSize-1; i >= 0; i--) {
			updateParticle(smokeParticles.get(i), i, timer);
		}
		
		// Sorting must come before buildSmokeMesh so the smoke vertices are written far to near.
		sort(cam);
		buildParticleMesh(cam);
		buildSmokeMesh(cam);
	}
	
	/**
	 * Fixed-step accumulator: with stepTimer 0.1 and 0.25 added, the loop runs two steps and keeps
	 * 0.05 for the next frame; a timer exactly equal to stepTimer does not step.
	 */
	private void updateParticle(Particle p, int id, float timer) {
		p.timer += timer;
		while (p.timer > p.stepTimer) {
			p.timer -= p.stepTimer;
			
			// Sizes are taken before step so anything p spawns can be found at the tail of either
			// list.
			int prevSize = particles.size;
			int prevSmokeSize = smokeParticles.size;
			p.step(this);
			// particles spawned during this step get the remaining time too
			for (int i = particles.size-1; i >= prevSize; i--) {
				updateParticle(particles.get(i), i, p.timer);
			}
			for (int i = smokeParticles.size-1; i >= prevSmokeSize; i--) {
				updateParticle(smokeParticles.get(i), i, p.timer);
			}
				
			
			// A dead particle leaves its list at once, and the return drops any time it still had.
			if (p.steps > p.stepsAlive) {
				deadParticles.add(p);
				if (p.isSmoke) {
					smokeParticles.removeIndex(id);
					return;
				}
				particles.removeIndex(id);
				return;
			}
		}
	}
	
	/**
	 * Stores each smoke particle's squared camera distance and sorts the smoke far to near. dst2
	 * avoids a square root and keeps the same order.
	 */
	public void sort(PerspectiveCamera cam) {
		for (int i = 0; i < smokeParticles.size; i++) {
			smokeParticles.get(i).distance = smokeParticles.get(i).getVariables().position.dst2(cam.position);
		}
		smokeParticles.sort(ParticleComparator.getInstance());
	}
	
	public void buildParticleMesh(PerspectiveCamera cam) {
		int counter = 0;
		// four corners per visible particle: position, uv, size, rotation sin/cos, texture index, tint
		for (Particle p : particles) {
			// The sphere of radius size is culled as a whole, so only particles the camera can see
			// take space in the buffer.
			if (cam.frustum.sphereInFrustum(p.mpVars.position, p.size)) {
				Vector3 pos = p.mpVars.position;
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				// The four corners take UVs (0,c), (c,c), (c,0) and (0,0) with c = 1/rowsAndCols,
				// and all four carry the same centre, size, sin/cos and tint.
				list[(counter++)] = (0);
				list[(counter++)] = (1f / rowsAndCols);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
				
				
				
				
				
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				list[(counter++)] = (1f / rowsAndCols);
				list[(counter++)] = (1f / rowsAndCols);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
				
				
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				list[(counter++)] = (1f / rowsAndCols);
				list[(counter++)] = (0);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
				
				
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				list[(counter++)] = (0);
				list[(counter++)] = (0);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
			}
		}
		// Floats to indices: 3 visible particles give counter 156, which is 12 vertices, 3 quads
		// and 18 indices.
		int maxIndices = ((counter / 13) / 4) * 6;
		int i = 0;
		int v = 0;
		 
		// Each quad becomes triangles 0-1-2 and 2-3-0; at most 20000 vertices fit, so v stays
		// inside the short range.
		while (i < maxIndices) {
		indices[i] = (short) (v + 0);
		indices[i + 1] = (short) (v + 1);
		indices[i + 2] = (short) (v + 2);
		indices[i + 3] = (short) (v + 2);
		indices[i + 4] = (short) (v + 3);
		indices[i + 5] = (short) (v + 0);
		i += 6;
		v += 4;
		}

		// Only the counter floats written this frame are uploaded, so entries left over from
		// earlier frames are ignored.
		particleMesh.setVertices(list, 0, counter);
		particleMesh.setIndices(indices, 0, maxIndices);
	}
	
	
	/**
	 * Uses the same layout, list and indices as buildParticleMesh, so it must run after the
	 * particle mesh has been given its data; after sort, the smoke quads are in far-to-near order.
	 */
	public void buildSmokeMesh(PerspectiveCamera cam) {
		int counter = 0;
		for (Particle p : smokeParticles) {
			if (cam.frustum.sphereInFrustum(p.mpVars.position, p.size)) {
				Vector3 pos = p.mpVars.position;
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				list[(counter++)] = (0);
				list[(counter++)] = (1f / rowsAndCols);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
				
				
				
				
				
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				list[(counter++)] = (1f / rowsAndCols);
				list[(counter++)] = (1f / rowsAndCols);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
				
				
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				list[(counter++)] = (1f / rowsAndCols);
				list[(counter++)] = (0);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
				
				
				list[(counter++)] = pos.x;
				list[(counter++)] = pos.y;
				list[(counter++)] = pos.z;
				
				list[(counter++)] = (0);
				list[(counter++)] = (0);
				
				list[(counter++)] = (p.size);
				list[(counter++)] = (MathUtils.sinDeg(p.rotation));
				list[(counter++)] = (MathUtils.cosDeg(p.rotation));
				list[(counter++)] = (p.texVal);
				
				list[(counter++)] = (p.colorTint[0]);
				list[(counter++)] = (p.colorTint[1]);
				list[(counter++)] = (p.colorTint[2]);
				list[(counter++)] = (p.colorTint[3]);
			}
		}
		// Same floats-to-indices conversion as in buildParticleMesh.
		int maxIndices = ((counter / 13) / 4) * 6;
		int i = 0;
		int v = 0;
		 
		while (i < maxIndices) {
		indices[i] = (short) (v + 0);
		indices[i + 1] = (short) (v + 1);
		indices[i + 2] = (short) (v + 2);
		indices[i + 3] = (short) (v + 2);
		indices[i + 4] = (short) (v + 3);
		indices[i + 5] = (short) (v + 0);
		i += 6;
		v += 4;
		}

		smokeMesh.setVertices(list, 0, counter);
		smokeMesh.setIndices(indices, 0, maxIndices);
	}

	public void addTeleportedTo(Vector3 v) {
		Particle p = acquireParticle(ParticleSettings.AcquireParticleSettings("Settings___"));
		// add rather than set, so whatever start position the settings give acts as an offset from
		// v, raised 1.5 units.
		p.getVariables().position.add(v.x, v.y + 1.5f, v.z);
		
		Particle p2 = acquireParticle(ParticleSettings.AcquireParticleSettings("Settings____"));
		p2.getVariables().position.add(v.x, v.y + 1.5f, v.z);
		
		Particle p3 = acquireParticle(ParticleSettings.AcquireParticleSettings("Settings_"));
		p3.getVariables().position.add(v.x, v.y + 1.5f, v.z);
		
		addParticle(p);
		addParticle(p2);
		addParticle(p3);
	}
	
	public void addTeleportedFrom(Vector3 v) {
		// A single effect, raised only 0.5 units above v.
		Particle p = acquireParticle(ParticleSettings.AcquireParticleSettings("Tele__"));
		p.getVariables().position.add(v.x, v.y + 0.5f, v.z);
		addParticle(p);
	}
	/**
	 * Moves every live particle to the pool as it stands; each is reinitialised only when
	 * acquireParticle hands it out again.
	 */
	public void reset() {
		deadParticles.addAll(particles);
		deadParticles.addAll(smokeParticles);
		smokeParticles.clear();
		particles.clear();
	}
	
}
