#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D s_texture;
uniform float time;
varying vec2 v_texCoord;

void main() {
	// time runs from 0 to 2 pi, so the wave shifts one period and starts again.
	vec2 uv = v_texCoord + vec2(0.02 * sin(time + v_texCoord.y * 10.0), 0.0);
	gl_FragColor = texture2D(s_texture, uv);
}
