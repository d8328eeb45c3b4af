// Stand-in for NeoForge's patch to the client's connection: a chat line arriving is posted; a cancelled one is not shown.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_634;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
abstract class ClientPlayNetworkHandlerMixin {
    @Inject(method = "gameMessage", at = @At("HEAD"), cancellable = true)
    private void neoforge$chat(class_2561 message, boolean overlay, CallbackInfo ci) {
        if (!overlay && NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(message)).isCanceled()) ci.cancel();
    }
}
