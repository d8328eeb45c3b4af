// Stand-in for Minecraft's StructureTags (class_7045): the structure tag the mod names.
package net.minecraft;

public final class class_7045 {
    public static final class_6862<class_3195> field_37045 = class_6862.method_40092(
            class_5321.method_29180(class_2960.method_60656("worldgen/structure")), class_2960.method_60656("village"));

    private class_7045() {}
}
