// Stand-in for Minecraft's class_433 (skeleton; to be filled).
package net.minecraft;

public class class_433 {
}
