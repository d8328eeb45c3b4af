// Stand-in for Minecraft's class_243 (skeleton; to be filled).
package net.minecraft;

public class class_243 {
}
