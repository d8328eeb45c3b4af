// Stand-in for Minecraft's class_9129 (skeleton; to be filled).
package net.minecraft;

public class class_9129 {
}
