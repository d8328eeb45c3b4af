// Stand-in for Minecraft's class_3879 (skeleton; to be filled).
package net.minecraft;

public class class_3879 {
}
