// Stand-in for Minecraft's class_318 (skeleton; to be filled).
package net.minecraft;

public class class_318 {
}
