// Stand-in for Minecraft's class_7701 (skeleton; to be filled).
package net.minecraft;

public class class_7701 {
}
