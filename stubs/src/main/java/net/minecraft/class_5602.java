// Stand-in for Minecraft's class_5602 (skeleton; to be filled).
package net.minecraft;

public class class_5602 {
}
