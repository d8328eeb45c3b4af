// Stand-in for Fabric API's model layer mixin: the layers mods registered join the game's model layer definitions.
package net.fabricmc.fabric.mixin;

import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5599.class)
abstract class EntityModelLoaderMixin {
    @Shadow
    @Final
    private Map<class_5601, class_5607> layers;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void fabric$layers(Map<class_5601, class_5607> extra, CallbackInfo ci) {
        EntityModelLayerRegistry.PROVIDERS.forEach((layer, provider) -> layers.put(layer, provider.createModelData()));
    }
}
