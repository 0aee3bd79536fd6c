attribute vec3 a_position;
attribute vec3 a_normal;
attribute vec2 a_texCoord0;
uniform mat4 u_mvpMatrix;
uniform mat4 u_modelMatrix;
varying vec2 v_texCoord;
varying float v_z;
varying float v_light;

void main() {
	v_texCoord = a_texCoord0;
	v_z = (u_modelMatrix * vec4(a_position, 1.0)).z;
	v_light = 0.6 + 0.4 * abs(a_normal.z);
	gl_Position = u_mvpMatrix * vec4(a_position, 1.0);
}
