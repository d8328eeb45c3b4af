// Stand-in for Minecraft's class_7 (skeleton; to be filled).
package net.minecraft;

public class class_7 {
}
