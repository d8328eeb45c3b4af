// Stand-in for Minecraft's class_39 (skeleton; to be filled).
package net.minecraft;

public class class_39 {
}
