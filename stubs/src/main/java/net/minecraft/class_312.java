// Stand-in for Minecraft's class_312 (skeleton; to be filled).
package net.minecraft;

public class class_312 {
}
