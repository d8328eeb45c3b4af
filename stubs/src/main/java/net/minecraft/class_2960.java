// Stand-in for Minecraft's class_2960 (skeleton; to be filled).
package net.minecraft;

public class class_2960 {
}
