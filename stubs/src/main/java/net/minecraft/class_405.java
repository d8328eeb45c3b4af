// Stand-in for Minecraft's class_405 (skeleton; to be filled).
package net.minecraft;

public class class_405 {
}
