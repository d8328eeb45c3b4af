// Stand-in for Minecraft's class_8779 (skeleton; to be filled).
package net.minecraft;

public class class_8779 {
}
