// Stand-in for Minecraft's class_4597 (skeleton; to be filled).
package net.minecraft;

public class class_4597 {
}
