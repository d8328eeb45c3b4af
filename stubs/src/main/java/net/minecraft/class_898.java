// Stand-in for Minecraft's class_898 (skeleton; to be filled).
package net.minecraft;

public class class_898 {
}
