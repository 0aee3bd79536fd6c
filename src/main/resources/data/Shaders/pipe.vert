attribute vec3 a_position;
attribute vec3 a_normal;
uniform mat4 u_mvpMatrix;
uniform mat4 u_modelMatrix;
uniform mat4 u_vpMatrix;
varying float v_z;
varying float v_light;

void main() {
	v_z = (u_modelMatrix * vec4(a_position, 1.0)).z;
	// Lit from the top of the centre camera's view, which turns with the ship.
	v_light = 0.3 + 0.7 * max(normalize((u_vpMatrix * vec4(a_normal, 0.0)).xyz).y, 0.0);
	gl_Position = u_mvpMatrix * vec4(a_position, 1.0);
}
