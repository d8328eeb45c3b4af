// Stand-in for Fabric API's client message mixin: fires the game message event as a system or action bar message arrives.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
abstract class ClientPlayNetworkHandlerMixin {
    @Inject(method = "gameMessage", at = @At("HEAD"))
    private void fabric$gameMessage(class_2561 message, boolean overlay, CallbackInfo ci) {
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, overlay);
    }
}
