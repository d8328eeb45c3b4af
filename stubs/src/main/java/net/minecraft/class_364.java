// Stand-in for Minecraft's class_364 (skeleton; to be filled).
package net.minecraft;

public class class_364 {
}
