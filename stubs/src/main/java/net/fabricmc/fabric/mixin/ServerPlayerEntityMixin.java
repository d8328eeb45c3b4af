// Stand-in for Fabric API's server player mixins: fires the event once a player has moved to another world, and carries attachments to the respawned player.
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
abstract class ServerPlayerEntityMixin {
    @Unique
    private class_3218 fabric$origin;

    @Inject(method = "method_14251", at = @At("HEAD"))
    private void fabric$before(class_3218 world, double x, double y, double z, float yaw, float pitch, CallbackInfo ci) {
        fabric$origin = ((class_3222) (Object) this).method_51469();
    }

    @Inject(method = "method_14251", at = @At("TAIL"))
    private void fabric$after(class_3218 world, double x, double y, double z, float yaw, float pitch, CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        if (self.method_51469() != fabric$origin)
            ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(self, fabric$origin, self.method_51469());
    }

    /** After a death only the attachments copied on death move to the new player; otherwise all do. */
    @Inject(method = "method_14203", at = @At("RETURN"))
    private void fabric$copyFrom(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        AttachmentRegistry.copy(oldPlayer, (class_3222) (Object) this, !alive);
    }
}
