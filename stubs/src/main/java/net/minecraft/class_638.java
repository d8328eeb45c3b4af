// Stand-in for Minecraft's class_638 (skeleton; to be filled).
package net.minecraft;

public class class_638 {
}
