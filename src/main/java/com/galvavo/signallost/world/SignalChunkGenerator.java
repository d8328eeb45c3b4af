package com.galvavo.signallost.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.galvavo.signallost.registry.ModBlocks;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_3532;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_6748;
import net.minecraft.class_7138;

/**
 * The Signal dream dimensions. Same codec-driven generator, different "style" param:
 *
 * - "levels": backrooms. Cell walls with doorways, hall areas of pillars and small
 *   center pillars stand between a carpet floor and a ceiling of tiles and lights,
 *   with solid wallpaper below the floor and above the ceiling and bedrock at the
 *   bottom and the roof. Deterministic per position and seamless across chunks.
 * - any other style ("stillwater"): layered ground under a water surface, with
 *   scattered trees and lamp posts.
 */
public class SignalChunkGenerator extends class_2794 {

    /**
     * "style" is a free string. Only "levels" selects the backrooms layout, and every other value
     * falls through to the stillwater layout.
     */
    public static final MapCodec<SignalChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(i -> i
            .group(class_1966.field_24713.fieldOf("biome_source").forGetter(g -> g.field_12761),
                    Codec.STRING.fieldOf("style").forGetter(g -> g.style))
            .apply(i, SignalChunkGenerator::new));

    /**
     * Levels layout: bedrock at y 0, wallpaper at y 1-63, carpet at 64, five blocks of room at
     * 65-69, ceiling at 70, wallpaper at 71-74, and bedrock at 75.
     */
    public static final int FLOOR = 64, CEILING = 70, ROOF = 75;
    public static final int WATER = 63;

    private final String style;

    public SignalChunkGenerator(class_1966 biomeSource, String style) {
        super(biomeSource);
        this.style = style;
    }

    @Override
    protected MapCodec<? extends class_2794> method_28506() {
        return CODEC;
    }

    private boolean levels() {
        return "levels".equals(style);
    }

    // ---- deterministic coordinate hashing (no RNG state, no locks) ----

    static double hash(int x, int z, int salt) {
        long h = (x * 0x9E3779B97F4A7C15L) + (z * 0xC2B2AE3D27D4EB4FL) + (salt * 0x165667B19E3779F9L);
        h ^= h >>> 31;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 29;
        // Keeps 53 bits and divides by 2^53, giving a value in [0, 1) that is never 1.0.
        return (h >>> 11 & 0x1FFFFFFFFFFFFFL) / (double) (1L << 53);
    }

    static boolean wallAt(int x, int z) {
        // Hall areas (~18% of 40-block areas): open floor with a sparse grid of pillars.
        if (hash(Math.floorDiv(x, 40), Math.floorDiv(z, 40), 9) < 0.18) {
            // One pillar every 6 blocks on both axes, and about 80% of those are kept.
            return Math.floorMod(x, 6) < 1 && Math.floorMod(z, 6) < 1 && hash(x, z, 17) < 0.8;
        }
        // Elsewhere the floor is split into 8-block cells; each cell may get a wall line
        // on its local x==0 and z==0 edges, each with one doorway.
        int cx = Math.floorDiv(x, 8);
        int cz = Math.floorDiv(z, 8);
        int lx = Math.floorMod(x, 8);
        int lz = Math.floorMod(z, 8);

        // Wall line at local x==0.
        if (lx == 0) {
            if (hash(cx, cz, 1) < 0.62) {
                // Because hash < 1, hash*5 is 0-4, so the door starts at 1-5. The widest door
                // (start 5, width 3) covers 5, 6 and 7, so it stays inside the cell and never
                // opens the corner at 0.
                int door = 1 + (int) (hash(cx, cz, 11) * 5); // door starts within 1..5
                int dw = hash(cx, cz, 12) < 0.30 ? 3 : 2;
                if (lz < door || lz >= door + dw) return true; // wall outside the door
            }
        }
        // Wall line at local z==0 (independent doorway).
        if (lz == 0) {
            if (hash(cx, cz, 2) < 0.62) {
                int door = 1 + (int) (hash(cx, cz, 13) * 5);
                int dw = hash(cx, cz, 14) < 0.30 ? 3 : 2;
                if (lx < door || lx >= door + dw) return true;
            }
        }
        // Occasional 2x2 pillar in the middle of a cell.
        if (lx >= 3 && lx <= 4 && lz >= 3 && lz <= 4 && hash(cx, cz, 3) < 0.12) return true;
        return false;
    }

    /** Ceiling light fixtures: a three-block run in the middle row of most cells. */
    static boolean lightAt(int x, int z) {
        int lx = Math.floorMod(x, 8);
        int lz = Math.floorMod(z, 8);
        if (lz != 4 || lx < 3 || lx > 5) return false;
        int cx = Math.floorDiv(x, 8);
        int cz = Math.floorDiv(z, 8);
        // Dark zones: fixture-less regions (~22% of 56-block areas).
        if (hash(Math.floorDiv(x, 56), Math.floorDiv(z, 56), 21) < 0.22) return false;
        // Outside dark zones, about 88% of cells get a fixture.
        return hash(cx, cz, 5) > 0.12;
    }

    private class_2680 levelsState(int x, int y, int z) {
        // The checks go up through ascending y bounds, so each test relies on the ones before it.
        // Reordering them changes the layers.
        if (y == 0) return class_2246.field_9987.method_9564();
        if (y < FLOOR) return ModBlocks.WALLPAPER.get().method_9564();
        if (y == FLOOR) return ModBlocks.DAMP_CARPET.get().method_9564();
        // Null means air, and callers skip it.
        if (y < CEILING) return wallAt(x, z) ? ModBlocks.WALLPAPER.get().method_9564() : null;
        if (y == CEILING) return lightAt(x, z) && !wallAt(x, z)
                ? ModBlocks.FLUORESCENT_LIGHT.get().method_9564()
                : ModBlocks.CEILING_TILE.get().method_9564();
        if (y < ROOF) return ModBlocks.WALLPAPER.get().method_9564();
        if (y == ROOF) return class_2246.field_9987.method_9564();
        return null;
    }

    private class_2680 stillwaterState(int x, int y, int z) {
        if (y == 0) return class_2246.field_9987.method_9564();
        // Layered ground up to the water surface at y 63.
        if (y < 58) return class_2246.field_28888.method_9564();
        if (y < WATER) return class_2246.field_37576.method_9564();
        if (y == WATER) return class_2246.field_10382.method_9564();

        int cx = Math.floorDiv(x, 16);
        int cz = Math.floorDiv(z, 16);
        double kind = hash(cx, cz, 31);
        // Each tree cell is a 16-block, chunk-aligned square. The trunk offset is 4-11, and arms
        // reach at most 4 blocks, so a whole tree stays in its own column square (4-4 = 0, 11+4 =
        // 15).
        int tx = cx * 16 + 4 + (int) (hash(cx, cz, 32) * 8);
        int tz = cz * 16 + 4 + (int) (hash(cx, cz, 33) * 8);
        if (kind < 0.42) { // tree
            // Height is 6-15, so the trunk top is at y 69-78, below top() = 81.
            int height = 6 + (int) (hash(cx, cz, 34) * 10);
            class_2680 log = class_2246.field_10244.method_9564();
            if (x == tx && z == tz && y <= WATER + height) return log;
            // Branches: horizontal log arms at random heights and directions.
            for (int b = 0; b < 3; b++) {
                if (hash(cx, cz, 40 + b) < 0.25) continue;
                // The arm base is 66 plus 0 to height-4, and the outer rise adds one. This keeps
                // every arm at or below the trunk top. For example, height 6 gives an arm base of
                // 66-68 under a top at 69.
                int by = 66 + (int) (hash(cx, cz, 50 + b) * (height - 3));
                int len = 2 + (int) (hash(cx, cz, 60 + b) * 3);
                int dir = (int) (hash(cx, cz, 70 + b) * 4); // 0..3 = +x,-x,+z,-z
                int dx = dir == 0 ? 1 : (dir == 1 ? -1 : 0);
                int dz = dir == 2 ? 1 : (dir == 3 ? -1 : 0);
                for (int s = 1; s <= len; s++) {
                    if (x == tx + dx * s && z == tz + dz * s
                            && y == by + (s > 2 ? 1 : 0)) { // outer part rises one block
                        // The log axis follows the arm's direction: the x axis for ±x arms,
                        // otherwise the z axis.
                        return log.method_11657(class_2465.field_11459,
                                dx != 0 ? class_2350.class_2351.field_11048
                                        : class_2350.class_2351.field_11051);
                    }
                }
            }
        } else if (kind < 0.47 && x == tx && z == tz) { // lamp post
            if (y <= 67) return class_2246.field_10625.method_9564();
            if (y == 68) return class_2246.field_16541.method_9564();
        }
        return null; // everything else stays air
    }

    private class_2680 stateAt(int x, int y, int z) {
        return levels() ? levelsState(x, y, z) : stillwaterState(x, y, z);
    }

    private int top() {
        // 81 covers the tallest possible trunk at 78. Every column loop below stops here.
        return levels() ? ROOF : 81;
    }

    /**
     * Works only from position hashes, so chunks fill the same way in any order. Null positions
     * are skipped and stay air. Both heightmaps are updated for every placed block.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noise, class_5138 acc, class_2791 chunk) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2902 oceanFloor = chunk.method_12032(class_2902.class_2903.field_13195);
        class_2902 worldSurface = chunk.method_12032(class_2902.class_2903.field_13194);
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        int top = top();

        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int x = startX + lx;
                int z = startZ + lz;
                for (int y = 0; y <= top; y++) {
                    class_2680 state = stateAt(x, y, z);
                    if (state == null) continue;
                    chunk.method_12010(pos.method_10103(x, y, z), state, false);
                    oceanFloor.method_12597(lx, y, lz, state);
                    worldSurface.method_12597(lx, y, lz, state);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noise) {
        // Scans down from the top and returns the y just above the first block that matches the
        // heightmap type. Returns 0 if nothing matches.
        for (int y = top(); y >= 0; y--) {
            class_2680 state = stateAt(x, y, z);
            if (state != null && type.method_16402().test(state)) return y + 1;
        }
        return 0;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noise) {
        class_2680[] states = new class_2680[world.method_31605()];
        for (int i = 0; i < states.length; i++) {
            int y = world.method_31607() + i;
            // The world's minimum y may be below 0. Anything below 0, above top(), or null becomes
            // air.
            class_2680 state = (y >= 0 && y <= top()) ? stateAt(x, y, z) : null;
            states[i] = state != null ? state : class_2246.field_10124.method_9564();
        }
        return new class_4966(world.method_31607(), states);
    }

    // ---- nothing extra is generated in the dream dimensions ----

    @Override
    public void method_12108(class_3233 region, long seed, class_7138 noise, class_4543 biomes, class_5138 acc,
            class_2791 chunk, class_2893.class_2894 step) {}

    @Override
    public void method_12110(class_3233 world, class_5138 acc, class_7138 noise, class_2791 chunk) {}

    @Override
    public void method_12107(class_3233 region) {}

    @Override
    public int method_12104() {
        return 256;
    }

    @Override
    public int method_16398() {
        // Levels reports the carpet height (64). Stillwater reports its water surface (63).
        return levels() ? FLOOR : WATER;
    }

    @Override
    public int method_33730() {
        return 0;
    }

    @Override
    public void method_40450(List<String> text, class_7138 noise, class_2338 pos) {
        // Math.floor of x/8.0 equals the floorDiv(x, 8) used by wallAt, including negatives. For
        // example, x = -1 shows cell -1.
        text.add("Signal Lost: " + style + (levels() ? " cell " + class_3532.method_15357(pos.method_10263() / 8.0) + ","
                + class_3532.method_15357(pos.method_10260() / 8.0) : ""));
    }
}
