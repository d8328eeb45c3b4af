// Stand-in for NeoForge's patch to the toast manager: a toast about to be queued is posted; a cancelled one is dropped.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_368;
import net.minecraft.class_374;
import net.neoforged.neoforge.client.event.ToastAddEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_374.class)
abstract class ToastManagerMixin {
    @Inject(method = "method_1999", at = @At("HEAD"), cancellable = true)
    private void neoforge$add(class_368 toast, CallbackInfo ci) {
        if (NeoForge.EVENT_BUS.post(new ToastAddEvent(toast)).isCanceled()) ci.cancel();
    }
}
