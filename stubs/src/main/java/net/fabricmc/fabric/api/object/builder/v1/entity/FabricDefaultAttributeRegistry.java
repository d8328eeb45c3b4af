// Stand-in for Fabric API's FabricDefaultAttributeRegistry: puts a living entity type's default attributes where the game reads them.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    /** A second registration for the same type replaces the first. */
    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        class_5132.BY_TYPE.put(type, container);
    }
}
