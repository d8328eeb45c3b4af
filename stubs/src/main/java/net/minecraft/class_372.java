// Stand-in for Minecraft's class_372 (skeleton; to be filled).
package net.minecraft;

public class class_372 {
}
