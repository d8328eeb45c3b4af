// Stand-in for Fabric API's mouse mixin: a click reaches the screen only if its allowMouseClick listeners agree.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_312;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_312.class)
abstract class MouseMixin {
    @Redirect(method = "method_1601", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_437;method_25402(DDI)Z"))
    private boolean fabric$click(class_437 screen, double mouseX, double mouseY, int button) {
        return ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, mouseX, mouseY, button)
                && screen.method_25402(mouseX, mouseY, button);
    }
}
