/*
 * Loads one shared pipe mesh from an OBJ file the first time a part is built, and places each part
 * along z by its segment number.
 */
package com.ixnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.math.Matrix4;

public class PipePart {
	int segmentNumber;
	Matrix4 modelMatrix = new Matrix4();
	public static Mesh pipeMesh;
	
	public PipePart() {
		if (pipeMesh == null) {
			loadMesh();
		}
	}
	
	public void loadMesh() {
		ObjLoader objLoader = new ObjLoader();
        Model model = objLoader.loadModel(Gdx.files.internal("data/Models/Pipe2.obj"));
        pipeMesh = model.meshes.get(0);
        System.out.println(model.meshes.size);
	}
	
	public PipePart setSegmentNumber(int nr) {
		// Segment nr sits at z = 100*nr - 100, so 1 gives 0 and 3 gives 200; the 90° turn about y
		// is applied about that point.
		modelMatrix.setToTranslation(0, 0, 100 * nr - 100);
		modelMatrix.rotate(0, 1, 0, 90);
		
		segmentNumber = nr;
		return this;
	}
	
	public int getSegmentNumer() {
		return segmentNumber;
	}
}
