// Stand-in for Minecraft's class_442 (skeleton; to be filled).
package net.minecraft;

public class class_442 {
}
