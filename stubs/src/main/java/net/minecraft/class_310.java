// Stand-in for Minecraft's class_310 (skeleton; to be filled).
package net.minecraft;

public class class_310 {
}
