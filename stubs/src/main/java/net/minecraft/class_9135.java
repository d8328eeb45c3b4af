// Stand-in for Minecraft's class_9135 (skeleton; to be filled).
package net.minecraft;

public class class_9135 {
}
