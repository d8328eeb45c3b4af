// Stand-in for Minecraft's SpawnLocationTypes (class_9169): the spawn location kinds.
package net.minecraft;

public interface class_9169 {
    /** On the ground. */
    class_9168 field_48745 = new class_9168() {};
}
