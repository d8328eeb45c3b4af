// Stand-in for Minecraft's BiomeSource (class_1966): the fixed kind, one biome everywhere, read as {"biome": id}.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_1966 {
    public static final Codec<class_1966> field_24713 = Codec.STRING.fieldOf("biome").codec().xmap(
            id -> new class_1966(class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(id))),
            source -> source.biome.method_29177().toString());

    private final class_5321<class_1959> biome;

    public class_1966(class_5321<class_1959> biome) {
        this.biome = biome;
    }

    /** The key of the one biome this source gives. */
    public class_5321<class_1959> biome() { return biome; }
}
