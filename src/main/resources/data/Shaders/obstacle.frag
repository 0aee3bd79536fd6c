#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D s_texture;
uniform float limit;
varying vec2 v_texCoord;
varying float v_z;
varying float v_light;

void main() {
	// Nothing is drawn past the world z limit.
	if (v_z > limit) discard;
	vec4 color = texture2D(s_texture, v_texCoord);
	gl_FragColor = vec4(color.rgb * v_light, color.a);
}
