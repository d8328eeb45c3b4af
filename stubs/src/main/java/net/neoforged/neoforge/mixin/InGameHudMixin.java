// Stand-in for NeoForge's layered HUD: the layers registered above all are drawn after the game's HUD.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
abstract class InGameHudMixin {
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void neoforge$layers(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        RegisterGuiLayersEvent.ABOVE_ALL.values().forEach(layer -> layer.render(context, tickCounter));
    }
}
