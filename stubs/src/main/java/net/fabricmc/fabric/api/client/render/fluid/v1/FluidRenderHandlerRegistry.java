// Stand-in for Fabric API's FluidRenderHandlerRegistry: takes the mod's fluid render handlers; the stand-in draws no fluids.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.class_3611;

public final class FluidRenderHandlerRegistry {
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();

    private FluidRenderHandlerRegistry() {
    }

    /** Registers one handler for a still fluid and its flowing form. */
    public void register(class_3611 still, class_3611 flow, FluidRenderHandler renderer) {
    }
}
