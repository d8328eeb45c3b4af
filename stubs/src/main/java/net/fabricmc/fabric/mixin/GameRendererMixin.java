// Stand-in for Fabric API's world render mixin: fires the END world render event once the world is drawn.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
abstract class GameRendererMixin {
    @Inject(method = "method_3188", at = @At("TAIL"))
    private void fabric$worldEnd(class_9779 tickCounter, CallbackInfo ci) {
        WorldRenderEvents.END.invoker().onEnd(() -> tickCounter);
    }
}
