// Stand-in for NeoForge's patches to the command manager: posts the command registration event and each command before it runs.
package net.neoforged.neoforge.mixin;

import com.mojang.brigadier.ParseResults;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
abstract class CommandManagerMixin {
    @Inject(method = "<init>", at = @At("RETURN"))
    private void neoforge$register(class_2170.class_5364 environment, class_7157 registryAccess, CallbackInfo ci) {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(((class_2170) (Object) this).method_9235()));
    }

    /** A cancelled command does not run. */
    @Inject(method = "method_9249", at = @At("HEAD"), cancellable = true)
    private void neoforge$command(ParseResults<class_2168> parse, String command, CallbackInfo ci) {
        if (NeoForge.EVENT_BUS.post(new CommandEvent(parse)).isCanceled()) ci.cancel();
    }
}
