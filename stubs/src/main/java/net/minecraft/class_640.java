// Stand-in for Minecraft's class_640 (skeleton; to be filled).
package net.minecraft;

public class class_640 {
}
