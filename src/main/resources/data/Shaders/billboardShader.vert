attribute vec3 a_position;
attribute vec2 a_texCoord0;
attribute vec4 a_srt;
attribute vec4 a_colorTint;
uniform mat4 u_viewMatrix;
uniform mat4 u_projMatrix;
uniform float rowsCols;
varying vec2 v_texCoord;
varying vec4 v_color;

void main() {
	// The four corners share the centre; the uv, 0 or 1/rowsCols, tells which corner this is.
	// a_srt holds size, sin, cos and the atlas cell.
	vec2 corner = vec2(a_texCoord0.x * rowsCols * 2.0 - 1.0, 1.0 - a_texCoord0.y * rowsCols * 2.0);
	corner = vec2(corner.x * a_srt.z - corner.y * a_srt.y, corner.x * a_srt.y + corner.y * a_srt.z) * a_srt.x;
	vec4 eye = u_viewMatrix * vec4(a_position, 1.0);
	eye.xy += corner;
	v_texCoord = a_texCoord0 + vec2(mod(a_srt.w, rowsCols), floor(a_srt.w / rowsCols)) / rowsCols;
	v_color = a_colorTint;
	gl_Position = u_projMatrix * eye;
}
