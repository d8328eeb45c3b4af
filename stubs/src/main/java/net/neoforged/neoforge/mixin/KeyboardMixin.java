// Stand-in for NeoForge's patch to the keyboard: a key reaches the screen only if KeyPressed.Pre is not cancelled.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_309;
import net.minecraft.class_437;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_309.class)
abstract class KeyboardMixin {
    @Redirect(method = "method_1466", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_437;method_25404(III)Z"))
    private boolean neoforge$key(class_437 screen, int key, int scancode, int modifiers) {
        return !NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, key)).isCanceled()
                && screen.method_25404(key, scancode, modifiers);
    }
}
