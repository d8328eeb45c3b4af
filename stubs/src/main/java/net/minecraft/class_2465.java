// Stand-in for Minecraft's class_2465 (skeleton; to be filled).
package net.minecraft;

public class class_2465 {
}
