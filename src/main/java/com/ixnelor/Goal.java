package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * A square gate across the pipe at z. The mesh and texture are static and shared, so only the
 * first Goal builds them.
 */
public class Goal {
	public Matrix4 modelMatrix = new Matrix4();
	public static Texture texture;
	public static Mesh mesh;

	public Goal(float z) {
		modelMatrix.setToTranslation(0, 0, z);
		if (mesh == null) {
			texture = new Texture(Gdx.files.internal("data/goal.png"));
			// Two triangles, 6 wide and tall around the pipe's axis: x, y, z, normal, u, v.
			float s = 3f;
			mesh = new Mesh(true, 6, 0, VertexAttributes.position, VertexAttributes.normal, VertexAttributes.textureCoords);
			mesh.setVertices(new float[] {
					-s, -s, 0, 0, 0, -1, 0, 1,
					s, -s, 0, 0, 0, -1, 1, 1,
					s, s, 0, 0, 0, -1, 1, 0,
					s, s, 0, 0, 0, -1, 1, 0,
					-s, s, 0, 0, 0, -1, 0, 0,
					-s, -s, 0, 0, 0, -1, 0, 1 });
		}
	}
}
