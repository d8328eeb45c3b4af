// Stand-in for Minecraft's class_429 (skeleton; to be filled).
package net.minecraft;

public class class_429 {
}
