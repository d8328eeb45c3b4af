// Stand-in for NeoForge's patch to natural spawning: the position check is posted as MobSpawnEvent.PositionCheck.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1948;
import net.minecraft.class_3218;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1948.class)
abstract class NaturalSpawnerMixin {
    /** FAIL forbids the spawn and SUCCEED allows it whatever the game's check said; DEFAULT keeps the game's answer. */
    @Inject(method = "method_24932", at = @At("RETURN"), cancellable = true)
    private static void neoforge$positionCheck(class_3218 world, class_1308 mob, double squaredDistance, CallbackInfoReturnable<Boolean> cir) {
        MobSpawnEvent.PositionCheck event = NeoForge.EVENT_BUS.post(new MobSpawnEvent.PositionCheck(mob, world));
        if (event.getResult() != MobSpawnEvent.PositionCheck.Result.DEFAULT)
            cir.setReturnValue(event.getResult() == MobSpawnEvent.PositionCheck.Result.SUCCEED);
    }
}
