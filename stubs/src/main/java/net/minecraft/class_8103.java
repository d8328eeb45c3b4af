// Stand-in for Minecraft's class_8103 (skeleton; to be filled).
package net.minecraft;

public class class_8103 {
}
