// Stand-in for Minecraft's BackgroundRenderer (class_758): works out the fog colour and distances each frame and hands them to RenderSystem.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    private static float field_4034, field_4033, field_4032;

    /** A pale sky colour, darkened by the sky darkness. */
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        float light = 1.0F - skyDarkness;
        field_4034 = 0.7F * light;
        field_4033 = 0.8F * light;
        field_4032 = 1.0F * light;
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0F);
    }

    /** Sky fog runs from the camera to the view distance; terrain fog only covers the last stretch. */
    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        float end = thickFog ? viewDistance / 2 : viewDistance;
        float start = fogType == class_4596.field_20945 ? 0 : end - Math.min(64, Math.max(4, end / 10));
        RenderSystem.setShaderFogStart(start);
        RenderSystem.setShaderFogEnd(end);
    }

    /** What the fog is applied to. */
    public enum class_4596 { field_20945, field_20946 }
}
