// Stand-in for Minecraft's class_3708 (skeleton; to be filled).
package net.minecraft;

public class class_3708 {
}
