#version 150

uniform sampler2D DiffuseSampler;
uniform vec3 Tint;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 colour = texture(DiffuseSampler, texCoord).rgb;
    float grey = dot(colour, vec3(0.299, 0.587, 0.114));
    fragColor = vec4(mix(colour, vec3(grey), 0.6) * Tint, 1.0);
}
