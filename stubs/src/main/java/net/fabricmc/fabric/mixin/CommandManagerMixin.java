// Stand-in for Fabric API's command mixin: lets mods add commands once the game's own are registered.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
abstract class CommandManagerMixin {
    @Inject(method = "<init>", at = @At("RETURN"))
    private void fabric$register(class_2170.class_5364 environment, class_7157 registryAccess, CallbackInfo ci) {
        CommandRegistrationCallback.EVENT.invoker().register(((class_2170) (Object) this).method_9235(), registryAccess, environment);
    }
}
