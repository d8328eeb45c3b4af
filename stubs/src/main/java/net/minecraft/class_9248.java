// Stand-in for Minecraft's RegistryEntryInfo (class_9248): the lifecycle a registry entry was added with.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public record class_9248(Lifecycle comp_2355) {
}
