// Stand-in for NeoForge's patches to the client: tick events, leaving a world, the screen about to open and the music picked.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5195;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.SelectMusicEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
abstract class MinecraftClientMixin {
    @Shadow
    public class_437 field_1755;

    @Inject(method = "method_1574", at = @At("TAIL"))
    private void neoforge$postTick(CallbackInfo ci) {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    @Inject(method = "method_18096", at = @At("HEAD"))
    private void neoforge$loggingOut(class_437 screen, CallbackInfo ci) {
        class_310 self = (class_310) (Object) this;
        if (self.method_1562() != null) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    /** Once the game has settled which screen opens (the title or death screen for none), mods may replace it. */
    @ModifyVariable(method = "method_1507", at = @At(value = "LOAD", ordinal = 2), argsOnly = true)
    private class_437 neoforge$opening(class_437 screen) {
        if (screen == null) return null;
        return NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(field_1755, screen)).getNewScreen();
    }

    @Inject(method = "method_1544", at = @At("RETURN"), cancellable = true)
    private void neoforge$music(CallbackInfoReturnable<class_5195> cir) {
        cir.setReturnValue(NeoForge.EVENT_BUS.post(new SelectMusicEvent(cir.getReturnValue())).getMusic());
    }
}
