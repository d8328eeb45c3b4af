// Stand-in for Minecraft's class_3620 (skeleton; to be filled).
package net.minecraft;

public class class_3620 {
}
