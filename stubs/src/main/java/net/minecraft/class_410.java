// Stand-in for Minecraft's class_410 (skeleton; to be filled).
package net.minecraft;

public class class_410 {
}
