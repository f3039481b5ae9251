#version 330

// The master effect, in its plainest form: the scene passes through, nudged a little by the charge, ripple and shake times.
uniform sampler2D InSampler;
uniform float ChargeProgress;
uniform float RippleTime;
uniform float ShakeTime;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec2 offset = vec2(sin(ShakeTime * 40.0), cos(RippleTime * 10.0)) * 0.001;
    vec4 scene = texture(InSampler, texCoord + offset);
    fragColor = vec4(scene.rgb * (1.0 + 0.01 * ChargeProgress), scene.a);
}
