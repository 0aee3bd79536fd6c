/*
 * Holds shared vertex attribute definitions for meshes and shaders; all five stay null until
 * initiate() is called.
 */
package com.ixnelor;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

public class VertexAttributes {
	
	public static VertexAttribute position;
	public static VertexAttribute normal;
	public static VertexAttribute textureCoords;
	public static VertexAttribute srt;
	public static VertexAttribute colorTint;
	
	public static void initiate()
	{
		// Three floats per position and per normal, two per texture coordinate.
		position = new VertexAttribute(Usage.Position, 3, "a_position");
		normal = new VertexAttribute(Usage.Normal, 3, "a_normal");
		textureCoords = new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0");
		// Four generic floats each, bound under the names a_srt and a_colorTint.
		srt = new VertexAttribute(Usage.Generic, 4, "a_srt");
		colorTint = new VertexAttribute(Usage.Generic, 4, "a_colorTint");
		
	}
	
}
