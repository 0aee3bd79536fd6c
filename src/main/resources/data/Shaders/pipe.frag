#ifdef GL_ES
precision mediump float;
#endif
uniform float limit;
varying float v_z;
varying float v_light;

void main() {
	// Nothing is drawn past the world z limit.
	if (v_z > limit) discard;
	gl_FragColor = vec4(vec3(0.3, 0.5, 0.9) * v_light, 1.0);
}
