// Stand-in for Minecraft's class_634 (skeleton; to be filled).
package net.minecraft;

public class class_634 {
}
