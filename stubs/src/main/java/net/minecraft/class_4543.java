// Stand-in for Minecraft's BiomeAccess (class_4543): biomes are read from the level directly.
package net.minecraft;

public class class_4543 {
}
