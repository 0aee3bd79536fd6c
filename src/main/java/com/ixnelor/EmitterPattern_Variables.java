/*
 * Holds an emitter pattern's parameters and recycles instances through a shared static pool; the
 * private constructor leaves acquire as the only way to obtain one.
 */
package com.ixnelor;

import com.badlogic.gdx.utils.Array;

public class EmitterPattern_Variables {

	public int emitFrequency;
	public float random_minX,random_maxX,random_minY,random_maxY,random_minZ,random_maxZ,random_amount;
	public float suck_minX,suck_maxX,suck_minY,suck_maxY,suck_minZ,suck_maxZ;
	public String settings;
	public int emitId;
	
	public static Array<EmitterPattern_Variables> deadVariables = new Array<EmitterPattern_Variables>();
	
	public static EmitterPattern_Variables acquire() {
		if(deadVariables.size>0) {
			// A recycled instance keeps the field values it had when pooled, so callers must set
			// every field they rely on.
			return deadVariables.pop();
		} else {
			return new EmitterPattern_Variables();
		}
	}
	
	public static void poolOne(Array<EmitterPattern_Variables> arr, int index) {
		deadVariables.add(arr.removeIndex(index));
	}
	
	public static void poolAll(Array<EmitterPattern_Variables> arr) {
		deadVariables.addAll(arr);
		arr.clear();
	}
	
	private EmitterPattern_Variables() { }
}
