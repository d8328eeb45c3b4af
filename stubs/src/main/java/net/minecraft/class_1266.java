// Stand-in for Minecraft's class_1266 (skeleton; to be filled).
package net.minecraft;

public class class_1266 {
}
