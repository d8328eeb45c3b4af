// Stand-in for Minecraft's class_276 (skeleton; to be filled).
package net.minecraft;

public class class_276 {
}
