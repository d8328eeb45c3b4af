// Stand-in for Minecraft's StopSoundS2CPacket (class_2770): tells the client to stop a sound in a category.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_2770(@Nullable class_2960 comp_2882, @Nullable class_3419 comp_2883) implements class_2596<Object> {
}
