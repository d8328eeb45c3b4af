// Stand-in for NeoForge's IEntityExtension: what NeoForge adds to entities (the fluid type they stand in, and how high).
package net.neoforged.neoforge.common.extensions;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3610;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;

public interface IEntityExtension {
    default boolean isInFluidType(FluidType type) {
        return getFluidTypeHeight(type) > 0.0;
    }

    /** How far the fluid of this type rises above the bottom of the entity's box; 0 when it touches none. */
    default double getFluidTypeHeight(FluidType type) {
        class_1297 self = (class_1297) this;
        class_238 box = self.method_5829().method_1011(0.001);
        class_1937 level = self.method_37908();
        double height = 0.0;
        class_2338.class_2339 m = new class_2338.class_2339();
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    class_3610 fluid = level.method_8316(m.method_10103(x, y, z));
                    if (typeOf(fluid) != type) continue;
                    double top = y + fluid.method_15763(level, m);
                    if (top >= box.field_1322) height = Math.max(height, top - box.field_1322);
                }
        return height;
    }

    /** The fluid type of a fluid state: a NeoForge-built fluid's own type; the game's fluids have none here. */
    static FluidType typeOf(class_3610 fluid) {
        return !fluid.method_15769() && fluid.method_15772() instanceof BaseFlowingFluid f ? f.getFluidType() : null;
    }
}
