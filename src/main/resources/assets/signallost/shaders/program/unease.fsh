#version 150

uniform sampler2D DiffuseSampler;
uniform float Time;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 colour = texture(DiffuseSampler, texCoord).rgb;
    float grey = dot(colour, vec3(0.299, 0.587, 0.114));
    float edge = distance(texCoord, vec2(0.5)) * (1.2 + 0.1 * sin(Time * 6.2832));
    fragColor = vec4(mix(colour, vec3(grey), 0.5) * (1.0 - edge * edge), 1.0);
}
