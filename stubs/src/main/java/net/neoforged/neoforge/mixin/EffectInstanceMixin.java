// Stand-in for NeoForge's patch to post-effect programs: a program named "namespace:name" is read from that namespace.
package net.neoforged.neoforge.mixin;

import net.minecraft.class_280;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_280.class)
abstract class EffectInstanceMixin {
    @Redirect(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2960;method_60656(Ljava/lang/String;)Lnet/minecraft/class_2960;"))
    private class_2960 neoforge$program(String path) {
        return neoforge$parse(path);
    }

    @Redirect(method = "method_16036", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2960;method_60656(Ljava/lang/String;)Lnet/minecraft/class_2960;"))
    private static class_2960 neoforge$stage(String path) {
        return neoforge$parse(path);
    }

    /** "shaders/program/" + "ns:name.json" reads ns's "shaders/program/name.json"; a name without a namespace stays the game's. */
    @Unique
    private static class_2960 neoforge$parse(String path) {
        String dir = path.substring(0, path.lastIndexOf('/', path.indexOf(':') < 0 ? path.length() : path.indexOf(':')) + 1);
        class_2960 name = class_2960.method_60654(path.substring(dir.length()));
        return class_2960.method_60655(name.method_12836(), dir + name.method_12832());
    }
}
