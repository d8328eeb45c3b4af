// Stand-in for Minecraft's class_185 (skeleton; to be filled).
package net.minecraft;

public class class_185 {
}
