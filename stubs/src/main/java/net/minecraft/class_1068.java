// Stand-in for Minecraft's DefaultSkinHelper (class_1068): the default skin a player id gets.
package net.minecraft;

import java.util.UUID;

public final class class_1068 {
    private static final class_8685 WIDE = new class_8685(class_2960.method_60656("textures/entity/player/wide/steve.png"), null, null, null, class_8685.class_7920.field_41123, true);
    private static final class_8685 SLIM = new class_8685(class_2960.method_60656("textures/entity/player/slim/alex.png"), null, null, null, class_8685.class_7920.field_41122, true);

    private class_1068() {}

    /** Half of all ids get the wide skin and half the slim one. */
    public static class_8685 method_4648(UUID id) { return (id.hashCode() & 1) == 0 ? WIDE : SLIM; }
}
