// Stand-in for Minecraft's class_6379 (skeleton; to be filled).
package net.minecraft;

public class class_6379 {
}
