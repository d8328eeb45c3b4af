// Stand-in for Minecraft's class_7659 (skeleton; to be filled).
package net.minecraft;

public class class_7659 {
}
