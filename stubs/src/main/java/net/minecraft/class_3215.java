// Stand-in for Minecraft's ServerChunkManager (class_3215): a level's chunks, generator and noise settings.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;
    private final class_2794 generator;
    private final class_7138 noise = new class_7138();

    class_3215(class_3218 world, class_2794 generator) {
        this.world = world;
        this.generator = generator;
    }

    /** The generator; null for the plain flat overworld. */
    public class_2794 method_12129() { return generator; }

    /** A ticket loads the chunks within its radius (chunks stay loaded once generated). */
    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) world.method_8497(pos.field_9181 + x, pos.field_9180 + z);
    }

    public class_7138 method_41248() { return noise; }

    /** The chunk when it has been generated, else null. */
    public class_2818 method_21730(int x, int z) { return world.loadedChunk(x, z); }
}
