// Stand-in for Minecraft's SpawnGroup (class_1311): the mob categories natural spawning counts by.
package net.minecraft;

public enum class_1311 {
    field_6302, field_17715
}
