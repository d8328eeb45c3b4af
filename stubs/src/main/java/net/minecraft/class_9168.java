// Stand-in for Minecraft's SpawnLocation (class_9168): whether a spot suits an entity type.
package net.minecraft;

public interface class_9168 {
}
