// Stand-in for Minecraft's class_2756 (skeleton; to be filled).
package net.minecraft;

public class class_2756 {
}
