// Stand-in for NeoForge's patch to the mouse: a click reaches the screen only if MouseButtonPressed.Pre is not cancelled.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_312;
import net.minecraft.class_437;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_312.class)
abstract class MouseMixin {
    @Redirect(method = "method_1601", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_437;method_25402(DDI)Z"))
    private boolean neoforge$click(class_437 screen, double mouseX, double mouseY, int button) {
        return !NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button)).isCanceled()
                && screen.method_25402(mouseX, mouseY, button);
    }
}
