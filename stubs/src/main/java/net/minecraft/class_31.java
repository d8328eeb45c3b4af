// Stand-in for Minecraft's class_31 (skeleton; to be filled).
package net.minecraft;

public class class_31 {
}
