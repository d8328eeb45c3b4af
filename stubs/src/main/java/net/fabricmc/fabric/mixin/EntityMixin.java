// Stand-in for Fabric API's attachment mixin on entities: persistent attachments are saved and loaded with the entity, under "fabric:attachments".
package net.fabricmc.fabric.mixin;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
abstract class EntityMixin {
    @Inject(method = "method_5647", at = @At("RETURN"))
    private void fabric$write(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        class_2487 attachments = AttachmentRegistry.write((AttachmentTarget) this);
        if (!attachments.method_10541().isEmpty()) nbt.method_10566("fabric:attachments", attachments);
    }

    @Inject(method = "method_5651", at = @At("RETURN"))
    private void fabric$read(class_2487 nbt, CallbackInfo ci) {
        if (nbt.method_10545("fabric:attachments")) AttachmentRegistry.read((AttachmentTarget) this, nbt.method_10562("fabric:attachments"));
    }
}
