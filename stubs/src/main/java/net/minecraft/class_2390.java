// Stand-in for Minecraft's DustParticleEffect (class_2390): coloured dust of a size.
package net.minecraft;

import org.joml.Vector3f;

public record class_2390(Vector3f color, float scale) implements class_2394 {
    static final class_2396<class_2390> TYPE = new class_2396<>("minecraft:dust");

    @Override public class_2396<?> method_10295() { return TYPE; }
}
