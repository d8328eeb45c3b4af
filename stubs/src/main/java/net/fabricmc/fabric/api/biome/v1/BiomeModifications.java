// Stand-in for Fabric API's BiomeModifications: natural spawn entries added with their biome selector, kept for the host.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class BiomeModifications {
    private BiomeModifications() {
    }

    public record Spawn(Predicate<BiomeSelectionContext> selector, class_1299<?> entityType, int weight) {
    }

    public static final List<Spawn> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType,
            int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, entityType, weight));
    }
}
