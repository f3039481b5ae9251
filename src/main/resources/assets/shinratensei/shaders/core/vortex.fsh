#version 330

// Placeholder fragment shader of the flight ring's vortex pipeline: the ring texture tinted by the vertex colour.
uniform sampler2D Sampler0;

in vec4 vertexColor;
in vec2 texCoord0;

out vec4 fragColor;

void main() {
    vec4 color = texture(Sampler0, texCoord0) * vertexColor;
    if (color.a < 0.01) discard;
    fragColor = color;
}
