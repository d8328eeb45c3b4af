// Stand-in for Fabric API's keyboard mixin: a key reaches the screen only if its allowKeyPress listeners agree.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.class_309;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_309.class)
abstract class KeyboardMixin {
    @Redirect(method = "method_1466", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_437;method_25404(III)Z"))
    private boolean fabric$key(class_437 screen, int key, int scancode, int modifiers) {
        return ScreenKeyboardEvents.allowKeyPress(screen).invoker().allowKeyPress(screen, key, scancode, modifiers)
                && screen.method_25404(key, scancode, modifiers);
    }
}
