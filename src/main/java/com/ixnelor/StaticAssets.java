/*
 * Holds shared particle resources and a full-screen-style quad mesh. Most fields are static and
 * are assigned elsewhere. quadMesh is built by createQuad as the class loads, so that first use
 * needs a live GL context.
 */
package com.ixnelor;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.utils.Array;

public class StaticAssets {

	public static Texture particle_texture;
	public static float[] particle_verticeList;
	public static short[] particle_indicesList;
	
	public static float[] smokeParticle_verticeList; 
	public static short[] smokeParticle_indicesList;
	
	public Array<Particle> particles;
	public Array<Particle> smokeParticles;
	
	public static Mesh particleMesh;
	public static Mesh smokeMesh;
	
	public static Mesh quadMesh = createQuad();
	
	public static Mesh createQuad() {
		// Four vertices of four floats each: x, y, u, v.
		float[] verts = new float[4 * 4];
		float scale = 1.0f;
		int i = 0;

		// Corners run counterclockwise from bottom-left across -1..1; v is 1 at y=-1, so the
		// texture's top row maps to the top edge.
		verts[i++] = -1 * scale; // 1st vertex x
		verts[i++] = -1; // 1st vertex y
		verts[i++] = 0; // u
		verts[i++] = 1; // v

		verts[i++] = 1 * scale;
		verts[i++] = -1;
		verts[i++] = 1;
		verts[i++] = 1;
		
		verts[i++] =  1 * scale;
		verts[i++] = 1;
		verts[i++] = 1;
		verts[i++] = 0;
		
		verts[i++] = -1 * scale;
		verts[i++] = 1;
		verts[i++] = 0;
		verts[i++] = 0;

		// Zero indices, so the four vertices must be drawn without an index buffer, for example as
		// a triangle fan.
		Mesh tmpMesh = new Mesh(true, 4, 0, new VertexAttribute(Usage.Position, 2, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));

		tmpMesh.setVertices(verts);

		return tmpMesh;
	}
	
}
