// Stand-in for Minecraft's NoiseChunkGenerator (class_3754), "minecraft:noise": plain deterministic terrain from a dimension's noise settings, no real noise.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Reads from data/<ns>/worldgen/noise_settings/<id>.json: sea_level, default_block, default_fluid and
 * noise.min_y/height. Open settings give rolling ground above the sea (grass over dirt), with birch
 * trees where the biome's features name a birch tree. Settings whose surface rule lays a bedrock roof
 * (as the nether's does) are solid up to that roof with one open cave layer, its dips flooded with the
 * default fluid up to the sea level.
 */
public class class_3754 extends class_2794 {
    private static final Map<String, JsonObject> SETTINGS = new HashMap<>();
    private static final Map<String, List<String>> FEATURES = new HashMap<>();
    public static final MapCodec<class_3754> CODEC = RecordCodecBuilder.mapCodec(i -> i
            .group(class_1966.field_24713.fieldOf("biome_source").forGetter(g -> g.field_12761),
                    Codec.STRING.fieldOf("settings").forGetter(g -> g.settings))
            .apply(i, class_3754::new));

    private final String settings;
    private final int sea, minY, height;
    private final boolean roof, birch;
    private final class_2680 block, fluid;

    public class_3754(class_1966 biomeSource, String settings) {
        super(biomeSource);
        this.settings = settings;
        JsonObject s = SETTINGS.get(settings);
        if (s == null) throw new IllegalStateException("no noise settings " + settings);
        sea = s.get("sea_level").getAsInt();
        minY = s.getAsJsonObject("noise").get("min_y").getAsInt();
        height = s.getAsJsonObject("noise").get("height").getAsInt();
        roof = s.has("surface_rule") && s.get("surface_rule").toString().contains("bedrock_roof");
        block = state(s, "default_block");
        fluid = state(s, "default_fluid");
        birch = FEATURES.getOrDefault(biomeSource.biome().method_29177().toString(), List.of()).stream().anyMatch(f -> f.contains("birch"));
    }

    /** The host's part before dimensions are decoded: the noise settings and the biomes' features, and the codec under "minecraft:noise". */
    public static void load(class_3300 data) {
        class_4309.read(data, "worldgen/noise_settings", new Gson()).forEach((id, json) -> SETTINGS.put(id.toString(), json.getAsJsonObject()));
        class_4309.read(data, "worldgen/biome", new Gson()).forEach((id, json) -> {
            List<String> features = new java.util.ArrayList<>();
            if (json.getAsJsonObject().has("features")) for (JsonElement step : json.getAsJsonObject().getAsJsonArray("features"))
                for (JsonElement feature : step.getAsJsonArray()) features.add(feature.getAsString());
            FEATURES.put(id.toString(), features);
        });
        if (class_7923.field_41143.method_10223(class_2960.method_60656("noise")) == null)
            class_2378.method_10230(class_7923.field_41143, class_2960.method_60656("noise"), CODEC);
    }

    private static class_2680 state(JsonObject s, String key) {
        class_2248 b = class_7923.field_41175.method_10223(class_2960.method_60654(s.getAsJsonObject(key).get("Name").getAsString()));
        if (b == null) throw new IllegalStateException("no block " + s.getAsJsonObject(key).get("Name"));
        return b.method_9564();
    }

    @Override
    protected MapCodec<? extends class_2794> method_28506() { return CODEC; }

    private static double hash(int x, int z, int salt) {
        long h = x * 0x632BE59BD9B4E019L ^ z * 0x9E3779B97F4A7C15L ^ salt * 0x94D049BB133111EBL;
        h = (h ^ h >>> 30) * 0xBF58476D1CE4E5B9L;
        h = (h ^ h >>> 27) * 0x94D049BB133111EBL;
        return ((h ^ h >>> 31) >>> 11) / (double) (1L << 53);
    }

    /** A gentle height, 0 to amp, eased between values on a 16-block grid. */
    private static int rolling(int x, int z, int amp, int salt) {
        int gx = Math.floorDiv(x, 16), gz = Math.floorDiv(z, 16);
        double fx = Math.floorMod(x, 16) / 16.0, fz = Math.floorMod(z, 16) / 16.0;
        double a = hash(gx, gz, salt), b = hash(gx + 1, gz, salt), c = hash(gx, gz + 1, salt), d = hash(gx + 1, gz + 1, salt);
        double top = a + (b - a) * fx, bottom = c + (d - c) * fx;
        return (int) Math.round((top + (bottom - top) * fz) * amp);
    }

    private class_2680 stateAt(int x, int y, int z) {
        int top = minY + height - 1;
        if (y < minY || y > top) return null;
        if (y == minY || roof && y == top) return class_2246.field_9987.method_9564();
        if (roof) {
            // the cave layer: floor a little around the sea level, six blocks of room, fluid in the dips
            int floor = sea - 4 + rolling(x, z, 8, 1);
            if (y <= floor || y > floor + 6) return block;
            return y <= sea ? fluid : null;
        }
        int ground = sea + 3 + rolling(x, z, 6, 2);
        if (y <= ground) return y == ground ? class_2246.field_10219.method_9564() : y > ground - 4 ? class_2246.field_10566.method_9564() : block;
        if (y <= sea) return fluid;
        // one birch tree at most in each 8-block cell, its trunk five to seven logs tall
        int cx = Math.floorDiv(x, 8), cz = Math.floorDiv(z, 8);
        if (birch && hash(cx, cz, 3) < 0.35 && x == cx * 8 + 2 + (int) (hash(cx, cz, 4) * 4) && z == cz * 8 + 2 + (int) (hash(cx, cz, 5) * 4)
                && y <= ground + 5 + (int) (hash(cx, cz, 6) * 3)) return class_2246.field_10511.method_9564();
        return null;
    }

    @Override
    public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noise, class_5138 structures, class_2791 chunk) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        int x0 = chunk.method_12004().method_8326(), z0 = chunk.method_12004().method_8328();
        for (int x = x0; x < x0 + 16; x++)
            for (int z = z0; z < z0 + 16; z++)
                for (int y = minY; y < minY + height; y++) {
                    class_2680 state = stateAt(x, y, z);
                    if (state != null) chunk.method_12010(pos.method_10103(x, y, z), state, false);
                }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noise) {
        for (int y = minY + height - 1; y >= minY; y--) {
            class_2680 state = stateAt(x, y, z);
            if (state != null && type.method_16402().test(state)) return y + 1;
        }
        return minY;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noise) {
        class_2680[] states = new class_2680[world.method_31605()];
        for (int i = 0; i < states.length; i++) {
            class_2680 state = stateAt(x, world.method_31607() + i, z);
            states[i] = state != null ? state : class_2246.field_10124.method_9564();
        }
        return new class_4966(world.method_31607(), states);
    }

    @Override
    public int method_12104() { return height; }

    @Override
    public int method_16398() { return sea; }

    @Override
    public int method_33730() { return minY; }
}
