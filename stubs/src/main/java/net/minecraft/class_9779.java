// Stand-in for Minecraft's class_9779 (skeleton; to be filled).
package net.minecraft;

public class class_9779 {
}
