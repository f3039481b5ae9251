#version 330

// Full-screen pass: one triangle strip over the screen, with texture coordinates for the input target.
in vec4 Position;

out vec2 texCoord;

void main() {
    vec2 corner = vec2(gl_VertexID & 1, (gl_VertexID >> 1) & 1);
    gl_Position = vec4(corner * 2.0 - 1.0, 0.0, 1.0);
    texCoord = corner;
}
