// Stand-in for Minecraft's class_327 (skeleton; to be filled).
package net.minecraft;

public class class_327 {
}
