// Stand-in for Minecraft's class_368 (skeleton; to be filled).
package net.minecraft;

public class class_368 {
}
