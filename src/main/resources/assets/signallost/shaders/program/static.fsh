#version 150

uniform sampler2D DiffuseSampler;
uniform float Time;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 colour = texture(DiffuseSampler, texCoord).rgb;
    float noise = fract(sin(dot(texCoord + Time, vec2(12.9898, 78.233))) * 43758.5453);
    fragColor = vec4(mix(colour, vec3(noise), 0.35), 1.0);
}
