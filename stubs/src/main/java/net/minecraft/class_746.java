// Stand-in for Minecraft's class_746 (skeleton; to be filled).
package net.minecraft;

public class class_746 {
}
