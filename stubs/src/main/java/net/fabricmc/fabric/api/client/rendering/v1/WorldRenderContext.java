// Stand-in for Fabric API's WorldRenderContext: what a world render listener is given.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_9779;

@FunctionalInterface
public interface WorldRenderContext {
    class_9779 tickCounter();
}
