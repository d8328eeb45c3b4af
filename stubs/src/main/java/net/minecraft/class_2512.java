// Stand-in for Minecraft's NbtHelper (class_2512): block positions to and from NBT int arrays.
package net.minecraft;

import java.util.Optional;

public final class class_2512 {
    private class_2512() {}

    public static class_2520 method_10692(class_2338 pos) {
        return new class_2495(new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()});
    }

    public static Optional<class_2338> method_10691(class_2487 nbt, String key) {
        return nbt.method_10580(key) instanceof class_2495 a && a.value().length == 3
                ? Optional.of(new class_2338(a.value()[0], a.value()[1], a.value()[2])) : Optional.empty();
    }
}
