// Stand-in for Fabric API's client mixin: fires the end-of-tick event and the disconnect event as the client leaves a world.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
abstract class MinecraftClientMixin {
    @Inject(method = "method_1574", at = @At("TAIL"))
    private void fabric$endTick(CallbackInfo ci) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick((class_310) (Object) this);
    }

    @Inject(method = "method_18096", at = @At("HEAD"))
    private void fabric$disconnect(class_437 screen, CallbackInfo ci) {
        class_310 self = (class_310) (Object) this;
        if (self.method_1562() != null) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(self.method_1562(), self);
    }
}
