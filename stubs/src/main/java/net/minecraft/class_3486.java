// Stand-in for Minecraft's class_3486 (skeleton; to be filled).
package net.minecraft;

public class class_3486 {
}
