// Stand-in for Minecraft's class_9169 (skeleton; to be filled).
package net.minecraft;

public class class_9169 {
}
