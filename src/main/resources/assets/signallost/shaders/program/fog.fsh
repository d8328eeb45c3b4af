#version 150

uniform sampler2D DiffuseSampler;
uniform sampler2D DepthSampler;
uniform float FogOn;
uniform float FogStart;
uniform float FogEnd;
uniform float ZNear;
uniform float ZFar;
uniform float FogR;
uniform float FogG;
uniform float FogB;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 colour = texture(DiffuseSampler, texCoord).rgb;
    float z = texture(DepthSampler, texCoord).r * 2.0 - 1.0;
    float depth = 2.0 * ZNear * ZFar / (ZFar + ZNear - z * (ZFar - ZNear));
    float amount = FogOn * smoothstep(FogStart, FogEnd, depth);
    fragColor = vec4(mix(colour, vec3(FogR, FogG, FogB), amount), 1.0);
}
