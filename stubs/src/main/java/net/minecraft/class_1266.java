// Stand-in for Minecraft's LocalDifficulty (class_1266): the difficulty where a mob spawns.
package net.minecraft;

public class class_1266 {
}
