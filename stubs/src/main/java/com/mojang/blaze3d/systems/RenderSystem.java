// Stand-in for blaze3d's RenderSystem: keeps the fog and clear colour the game and the mod set; no GL.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static float fogStart, fogEnd = Float.MAX_VALUE;
    private static final float[] clearColor = new float[4];

    private RenderSystem() {}

    public static float getShaderFogStart() { return fogStart; }

    public static float getShaderFogEnd() { return fogEnd; }

    public static void setShaderFogStart(float start) { fogStart = start; }

    public static void setShaderFogEnd(float end) { fogEnd = end; }

    public static void clearColor(float r, float g, float b, float a) {
        clearColor[0] = r; clearColor[1] = g; clearColor[2] = b; clearColor[3] = a;
    }

    public static float[] getClearColor() { return clearColor.clone(); }

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}
}
