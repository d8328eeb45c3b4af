// Stand-in for Minecraft's class_8111 (skeleton; to be filled).
package net.minecraft;

public class class_8111 {
}
