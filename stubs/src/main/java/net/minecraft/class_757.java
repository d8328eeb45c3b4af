// Stand-in for Minecraft's class_757 (skeleton; to be filled).
package net.minecraft;

public class class_757 {
}
