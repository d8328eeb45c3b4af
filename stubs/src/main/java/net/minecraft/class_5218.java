// Stand-in for Minecraft's class_5218 (skeleton; to be filled).
package net.minecraft;

public class class_5218 {
}
