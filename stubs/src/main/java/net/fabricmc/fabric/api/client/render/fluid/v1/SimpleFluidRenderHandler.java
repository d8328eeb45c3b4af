// Stand-in for Fabric API's SimpleFluidRenderHandler: a fluid drawn with a still and a flowing texture (nothing is drawn).
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.class_2960;

public class SimpleFluidRenderHandler implements FluidRenderHandler {
    public SimpleFluidRenderHandler(class_2960 stillTexture, class_2960 flowingTexture) {
    }
}
