// Stand-in for Minecraft's class_340 (skeleton; to be filled).
package net.minecraft;

public class class_340 {
}
